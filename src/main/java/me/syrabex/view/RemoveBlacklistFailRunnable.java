/*
 * Shows a failure toast for a remove-from-blacklist request and then closes the activity's wait
 * dialog, leaving the block state as it was.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class RemoveBlacklistFailRunnable implements Runnable
{
    final RemoveBlacklistCallback callback;

    RemoveBlacklistFailRunnable(final RemoveBlacklistCallback callback)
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
