/*
 * Shows the do-not-disturb state on the private chat screen for ConversationNotifyStatusCallback:
 * it sets the label to "免打扰", draws the switch on and clears notificationsEnabled.
 */
package me.syrabex.view;

import me.syrabex.model_client.R;

class DoNotDisturbUiRunnable implements Runnable
{
    final ConversationNotifyStatusCallback callback;

    DoNotDisturbUiRunnable(ConversationNotifyStatusCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        callback.activity.messageText.setText("免打扰");
        callback.activity.messageIcon.setImageResource(R.drawable.switch_on);
        callback.activity.notificationsEnabled = false;
    }
}
