package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

/**
 * Reacts to quick-release submit results on the activity. Every handled message shows inputTag as
 * a toast. Then message 1 finishes the activity, 406 calls exitActivity, and 2 leaves it open.
 */
class SubmitHandler extends Handler {
    final QuickReleaseActivity activity;

    SubmitHandler(QuickReleaseActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                AppUtils.showToastWithDefault("", activity.inputTag);
                activity.finish();
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.inputTag);
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.inputTag);
                activity.exitActivity(activity);
                break;
            default:
                break;
        }
        // Codes with no case here fall through to the base Handler's behaviour.
        super.handleMessage(msg);
    }
}
