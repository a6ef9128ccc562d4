/*
 * Calls the activity's loadMessages() first, then dismisses the shared menuDialog.
 */
package me.syrabex.view.business;

import android.view.View;

class MessageClearDismissClickListener implements View.OnClickListener {
    final BNMessageActivity activity;

    MessageClearDismissClickListener(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMessages();
        // dialog消失
        activity.menuDialog.dismiss();
    }
}
