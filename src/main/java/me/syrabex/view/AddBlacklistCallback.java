/*
 * Receives the result of an add-to-blacklist request and posts a success or failure runnable to
 * the activity's UI thread, so their view updates run there.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;

class AddBlacklistCallback extends RongIMClient.AddToBlackCallback
{
    final ConversationPrivateActivity activity;

    AddBlacklistCallback(final ConversationPrivateActivity activity)
    {
        this.activity = activity;
    }

    public void onSuccess()
    {
        System.out.println("---------加入黑名单成功");
        // Success is logged here, on the callback's own thread, before the UI work is posted.
        activity.runOnUiThread(new AddBlacklistSuccessRunnable(this));
    }

    public void onError(RongIMClient.ErrorCode errorCode)
    {
        activity.runOnUiThread(new AddBlacklistFailRunnable(this));
    }
}
