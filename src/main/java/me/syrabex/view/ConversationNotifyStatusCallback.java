/*
 * Receives a conversation's notification status and updates the private chat screen on the UI
 * thread: do-not-disturb and notify each post their own runnable, and an error posts a failure
 * toast.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationNotifyStatusCallback extends RongIMClient.ResultCallback
{
    final ConversationPrivateActivity activity;

    ConversationNotifyStatusCallback(final ConversationPrivateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess(Object obj)
    {
        // The cast assumes the result is a ConversationNotificationStatus; any other object throws
        // ClassCastException.
        handleStatus((Conversation.ConversationNotificationStatus) obj);
    }

    public void handleStatus(Conversation.ConversationNotificationStatus status)
    {
        // A status other than these two posts nothing, so the screen keeps its current setting.
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
        {
            activity.runOnUiThread(new DoNotDisturbUiRunnable(this));
        } else if (status == Conversation.ConversationNotificationStatus.NOTIFY)
        {
            activity.runOnUiThread(new NotifyUiRunnable(this));
        }
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        activity.runOnUiThread(new SetFailedRunnable(this));
    }
}
