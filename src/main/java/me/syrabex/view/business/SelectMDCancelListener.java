/*
 * When the dialog is cancelled, for example by the back key or a touch outside it, this makes the
 * search view in SelectMDActivity visible again.
 */
package me.syrabex.view.business;

import android.content.DialogInterface;
import android.view.View;

class SelectMDCancelListener implements DialogInterface.OnCancelListener {

    final SelectMDActivity activity;

    SelectMDCancelListener(SelectMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.searchView.setVisibility(View.VISIBLE);
    }
}
