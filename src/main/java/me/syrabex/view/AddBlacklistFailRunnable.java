/*
 * Shows a failure toast for an add-to-blacklist request and then closes the activity's wait
 * dialog, leaving the block state as it was.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AddBlacklistFailRunnable implements Runnable
{
    final AddBlacklistCallback callback;

    AddBlacklistFailRunnable(final AddBlacklistCallback callback)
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
