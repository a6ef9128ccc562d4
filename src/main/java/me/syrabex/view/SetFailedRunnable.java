/*
 * Shows a failure toast when ConversationNotifyStatusCallback gets an error; unlike the
 * private-status variant, it does not touch the wait dialog.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class SetFailedRunnable implements Runnable
{
    final ConversationNotifyStatusCallback callback;

    SetFailedRunnable(ConversationNotifyStatusCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        AppUtils.showToastWithDefault("",
                "设置失败");
    }
}
