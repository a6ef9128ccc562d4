/*
 * Receives the result of a remove-from-blacklist request, logs success, and posts a success or
 * failure runnable to the activity's UI thread so they update the view there.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;

class RemoveBlacklistCallback extends RongIMClient.RemoveFromBlacklistCallback
{
    final ConversationPrivateActivity activity;

    RemoveBlacklistCallback(ConversationPrivateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess()
    {
        System.out.println("---------取消黑名单成功");
        activity.runOnUiThread(new RemoveBlacklistSuccessRunnable(this));
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        activity.runOnUiThread(new RemoveBlacklistFailRunnable(this));
    }
}
