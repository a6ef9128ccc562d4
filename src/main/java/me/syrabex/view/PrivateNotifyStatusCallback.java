/*
 * Applies a conversation's notification status to the private chat screen. Do-not-disturb and
 * notify post their runnables to the UI thread, and an error posts a failure toast that also
 * closes the wait dialog.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class PrivateNotifyStatusCallback extends RongIMClient.ResultCallback
{
    final ConversationPrivateActivity activity;

    PrivateNotifyStatusCallback(ConversationPrivateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(Object obj)
    {
        // The cast throws ClassCastException if the result is not a
        // ConversationNotificationStatus.
        handleStatus((Conversation.ConversationNotificationStatus) obj);
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        activity.runOnUiThread(new SetNotifyFailRunnable(this));
    }

    public void handleStatus(Conversation.ConversationNotificationStatus status)
    {
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
        {
            activity.runOnUiThread(new DoNotDisturbRunnable(this));
        } else if (status == Conversation.ConversationNotificationStatus.NOTIFY)
        {
            activity.runOnUiThread(new NotifyOnRunnable(this));
        }
        // This is called directly after posting, for every status, including ones that post
        // nothing.
        activity.finishWaitDialog();
    }
}
