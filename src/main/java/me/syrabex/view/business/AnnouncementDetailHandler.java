/*
 * Dispatches status codes for BNAnnouncementDetailActivity: 1 fills the views, 2 shows the
 * activity's shareText as a toast, and 406 shows that toast and then leaves through exitActivity.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class AnnouncementDetailHandler extends Handler {
    final BNAnnouncementDetailActivity activity;

    AnnouncementDetailHandler(BNAnnouncementDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.populateViews();
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.shareText);
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.shareText);
                activity.exitActivity(activity);
                break;
        }
        // Every code, handled or not, still reaches the base Handler after the switch.
        super.handleMessage(message);
    }

}
