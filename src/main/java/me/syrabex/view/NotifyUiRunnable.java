/*
 * Shows the notify state on the private chat screen for ConversationNotifyStatusCallback: it sets
 * the label to "提醒", sets notificationsEnabled and draws the switch off.
 */
package me.syrabex.view;

import me.syrabex.model_client.R;

class NotifyUiRunnable implements Runnable
{
    final ConversationNotifyStatusCallback callback;

    NotifyUiRunnable(ConversationNotifyStatusCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        callback.activity.messageText.setText("提醒");
        callback.activity.notificationsEnabled = true;
        callback.activity.messageIcon.setImageResource(R.drawable.switch_off);
    }
}
