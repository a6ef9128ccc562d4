/*
 * Confirm handler for a dialog shown from SelectMDActivity: it closes the input, dismisses the
 * dialog and makes the search view visible again.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DialogConfirmClickListener implements View.OnClickListener {

    final SelectMDActivity activity;
    private final Dialog dialog;

    DialogConfirmClickListener(SelectMDActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.shutDown(v);
        // getCurrentFocus() returns null when no view has focus. The NullPointerException is
        // caught and printed so the dismiss and visibility steps below still run.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0); // 强制隐藏键盘
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
        activity.searchView.setVisibility(View.VISIBLE);
    }
}
