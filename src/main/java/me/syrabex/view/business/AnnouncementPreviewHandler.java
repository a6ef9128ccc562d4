/*
 * Runs the preview activity's UI reaction to an add-notice outcome. Message 1 closes the wait
 * dialog, resets the saved draft notice to an empty one, and then either shows a dialog chosen by
 * state when totalMoney is positive or closes both the send and preview screens. Message 2 closes
 * the wait dialog, shows a network error and makes the send button clickable again.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import com.model.main.entities.Notice;

import me.syrabex.api.AppState;

class AnnouncementPreviewHandler extends Handler {
    final BNMyAnnouncementPreviewActivity activity;
    
    AnnouncementPreviewHandler(BNMyAnnouncementPreviewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.finishWaitDialog();
                // The draft is replaced with a blank Notice and saved before either branch, so
                // both leave a cleared draft behind.
                AppState.instance.lastEditNotice = new Notice();
                AppState.instance.saveLastEditNotice();
                if (this.activity.totalMoney > 0) {
                    this.activity.showDialogByState();
                    break;
                } else {
                    AppState.getInstance().searchText = "999";
                    AppState.getInstance().flagAs = true;
                    // SendAnnouncementActivity.instance must still be set here; a null instance
                    // throws before this activity finishes.
                    SendAnnouncementActivity.instance.finish();
                    this.activity.finish();
                    break;
                }
            case 2:
                this.activity.finishWaitDialog();
                this.activity.showNetworkErrorDialog();
                this.activity.sendLayout.setClickable(true);
                break;
        }
        super.handleMessage(msg);
    }
}
