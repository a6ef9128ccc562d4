/*
 * Applies notice-detail results on the handler's thread: what 1 binds the loaded notice and what 2
 * shows pendingText as a toast. Every message, unknown ones included, then closes the wait dialog.
 */
package me.syrabex.view.guest;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class DetailHandler extends Handler
{
    final AnnouncementDetailActivity activity;

    DetailHandler(AnnouncementDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                activity.bindNotice();
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.pendingText);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
        activity.finishWaitDialog();
    }

}
