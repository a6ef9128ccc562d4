/*
 * Handles notice-list results on the my-work screen. Message 1 re-filters the loaded notices by
 * the current tab and dismisses the progress UI. Message 2 dismisses it and shows selectedState as
 * a toast when that text is non-empty.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class MyWorkHandler extends Handler {
    final BNMyWorkActivity activity;
    
    MyWorkHandler(BNMyWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.filterNotices(this.activity.currentTab);
                AppState.getInstance().dismissOnUiThread(this.activity);
                break;
            case 2:
                AppState.getInstance().dismissOnUiThread(this.activity);
                // An empty message skips the toast; a null selectedState would throw here.
                if (!this.activity.selectedState.equals("")) {
                    AppUtils.showToastWithDefault("", this.activity.selectedState);
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
