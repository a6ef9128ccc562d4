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
                activity.selectedUsers.add(AppState.getInstance().selectedModel);
                activity.adapter.notifyDataSetChanged();
            }
            activity.remainingCount = activity.notice.InviteTotalNum - activity.notice.InviteNum;
            if (activity.selectedUsers.size() > 0) {
                activity.sendCountText.setText("您还可以发送" + (activity.remainingCount - activity.selectedUsers.size()) + "条邀请消息");
                activity.selectedText.setText("已选择" + activity.selectedUsers.size() + "人");
            } else {
                activity.sendCountText.setText("您还可以发送" + activity.remainingCount + "条邀请消息");
                activity.selectedText.setText("已选择" + 0 + "人");
            }
            activity.remainingCount = activity.remainingCount - activity.selectedUsers.size();
            if (activity.adapter != null) {
                if (activity.adapter.getItems().size() > 0) {
                    activity.sendButton.setVisibility(View.VISIBLE);
                } else {
                    activity.sendButton.setVisibility(View.GONE);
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
