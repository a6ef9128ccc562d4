/*
 * On a click it calls shutDown, hides the soft keyboard, dismisses the dialog and shows the search
 * bar again.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardDismissListener implements View.OnClickListener {
    final MyContactActivity activity;
    private final Dialog dialog;

    HideKeyboardDismissListener(MyContactActivity myContactActivity, Dialog dialog) {
        this.activity = myContactActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.shutDown(v);
        // When nothing has focus, getCurrentFocus returns null. The NullPointerException is caught
        // so the dialog still closes.
        try {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
        this.activity.searchBar.setVisibility(View.VISIBLE);
    }
}
