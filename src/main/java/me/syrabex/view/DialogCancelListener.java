/*
 * Brings the activity's search bar back into view whenever the dialog this listener is attached to
 * is cancelled.
 */
package me.syrabex.view;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MyContactActivity activity;

    DialogCancelListener(MyContactActivity myContactActivity) {
        this.activity = myContactActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.searchBar.setVisibility(View.VISIBLE);
    }
}
