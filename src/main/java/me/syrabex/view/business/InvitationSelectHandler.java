/*
 * Handles messages for the invitation select screen. Message 1 adds AppState's selectedModel, if
 * set, to sends2, then refreshes the remaining-invitations label, the selected count and the send
 * button. Messages 2 and 406 show a toast with the activity's tag, and 406 also exits the screen;
 * other codes are ignored.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class InvitationSelectHandler extends Handler {
    final InvitationSelectActivity activity;

    InvitationSelectHandler(InvitationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (AppState.getInstance().selectedModel != null) {
                // Nothing here checks whether selectedModel is already in sends2, so each message
                // 1 appends it again.
                activity.sends2.add(AppState.getInstance().selectedModel);
                activity.adapterSend.notifyDataSetChanged();
            }
            // sendCount is rebuilt from the notice on each message, so earlier subtractions do not
            // pile up. Example: InviteTotalNum 10, InviteNum 3 and two users selected give 7; the
            // label shows 5 left.
            activity.sendCount = activity.notice.InviteTotalNum - activity.notice.InviteNum;
            if (activity.sends2.size() > 0) {
                activity.txt_sendCount.setText("您还可以发送" + (activity.sendCount - activity.sends2.size()) + "条邀请消息");
                activity.txt_selectdMd.setText("已选择" + activity.sends2.size() + "人");
            } else {
                activity.txt_sendCount.setText("您还可以发送" + activity.sendCount + "条邀请消息");
                activity.txt_selectdMd.setText("已选择" + 0 + "人");
            }
            // From here on, sendCount holds the invitations still free after the current selection
            // (5 in the example above).
            activity.sendCount = activity.sendCount - activity.sends2.size();
            // The send button shows only while the send adapter lists at least one user.
            if (activity.adapterSend != null) {
                if (activity.adapterSend.getUsers().size() > 0) {
                    activity.btn_send.setVisibility(View.VISIBLE);
                } else {
                    activity.btn_send.setVisibility(View.GONE);
                }
            }
            break;
        case 2:
            AppUtils.showToastWithDefault("", activity.tag);
            break;
        case 406:
            AppUtils.showToastWithDefault("", activity.tag);
            activity.exitActivity(activity);
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
