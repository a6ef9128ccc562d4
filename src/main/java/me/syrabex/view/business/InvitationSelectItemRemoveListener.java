package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

class InvitationSelectItemRemoveListener implements AdapterView.OnItemClickListener {
    final InvitationSelectActivity activity;

    InvitationSelectItemRemoveListener(InvitationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.selectedUsers.remove(position);
        activity.adapter.notifyDataSetChanged();
        activity.remainingCount = activity.notice.InviteTotalNum - activity.notice.InviteNum;
        if (activity.selectedUsers.size() > 0) {
            activity.sendCountText.setText("您还可以发送" + (activity.remainingCount - activity.selectedUsers.size()) + "条邀请消息");
            activity.selectedText.setText("已选择" + activity.selectedUsers.size() + "人");
        } else {
            activity.sendCountText.setText("您还可以发送" + activity.remainingCount + "条邀请消息");
            activity.selectedText.setText("已选择" + 0 + "人");
        }
        activity.remainingCount = activity.remainingCount - activity.selectedUsers.size();
        if (activity.adapter.getItems().size() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
        }
    }
}
