/*
 * Turns the codes sent by ComplaintResultListener into UI. Code 1 shows a "complaint succeeded"
 * toast and closes the screen. Code 2 shows the message held in objectName, and 406 shows it and
 * then exits through exitActivity.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class ComplaintHandler extends Handler {
    final ComplaintActivity activity;
    ComplaintHandler(ComplaintActivity activity1) {
        activity = activity1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AppUtils.showToastWithDefault("", "投诉成功");
                activity.finish();
                break;
            case 2:
                // objectName is filled by ComplaintResultListener before it sends 2 or 406.
                AppUtils.showToastWithDefault("",activity.objectName);
                break;
            case 406:
                AppUtils.showToastWithDefault("",activity.objectName);
                activity.exitActivity(activity);
                break;
        }
        super.handleMessage(message);
    }
}
