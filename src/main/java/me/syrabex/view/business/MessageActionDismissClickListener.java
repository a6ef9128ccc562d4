/*
 * Calls the activity's clearMessages() first, then dismisses the shared menuDialog.
 */
package me.syrabex.view.business;

import android.view.View;

class MessageActionDismissClickListener implements View.OnClickListener {
    final BNMessageActivity activity;

    MessageActionDismissClickListener(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearMessages();
        // dialog消失
        activity.menuDialog.dismiss();
    }
}
