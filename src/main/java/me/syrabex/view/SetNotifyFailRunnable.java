/*
 * Shows a failure toast for a failed notification-status request from PrivateNotifyStatusCallback
 * and closes the activity's wait dialog.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class SetNotifyFailRunnable implements Runnable
{
    final PrivateNotifyStatusCallback callback;

    SetNotifyFailRunnable(PrivateNotifyStatusCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
        AppUtils.showToastWithDefault("",
                "设置失败");
        callback.activity.finishWaitDialog();
    }
}
