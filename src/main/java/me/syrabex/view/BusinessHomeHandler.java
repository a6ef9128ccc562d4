/*
 * Handler that calls the activity's follow method when a message with what 0 arrives; every other
 * code is ignored after the default handling.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

class BusinessHomeHandler extends Handler {
    final BusinessHomePageBaseActivity activity;

    BusinessHomeHandler(BusinessHomePageBaseActivity businessHomePageBaseActivity) {
        activity = businessHomePageBaseActivity;
    }

    public void handleMessage(Message param) {
        super.handleMessage(param);
        switch (param.what) {
            case 0:
                activity.follow();
        }

    }
}
