/*
 * Only dismisses the activity's menuDialog; it triggers no other action.
 */
package me.syrabex.view.business;

import android.view.View;

class MessageDismissClickListener implements View.OnClickListener {
    final BNMessageActivity activity;

    MessageDismissClickListener(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // dialog消失
        activity.menuDialog.dismiss();
    }
}
