/*
 * Removes the tapped user from the selected list sends2, then recomputes the remaining-invitation
 * count, the labels and the send button the same way InvitationSelectHandler does for message 1.
 */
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
        // position indexes sends2 directly, so the send adapter must show sends2 in the same
        // order.
        activity.sends2.remove(position);
        activity.adapterSend.notifyDataSetChanged();
        // Example: InviteTotalNum 10 and InviteNum 3 give 7. With one user left after the removal,
        // the label shows 6 left and 1 selected, and sendCount ends at 6.
        activity.sendCount = activity.notice.InviteTotalNum - activity.notice.InviteNum;
        if (activity.sends2.size() > 0) {
            activity.txt_sendCount.setText("您还可以发送" + (activity.sendCount - activity.sends2.size()) + "条邀请消息");
            activity.txt_selectdMd.setText("已选择" + activity.sends2.size() + "人");
        } else {
            activity.txt_sendCount.setText("您还可以发送" + activity.sendCount + "条邀请消息");
            activity.txt_selectdMd.setText("已选择" + 0 + "人");
        }
        activity.sendCount = activity.sendCount - activity.sends2.size();
        // The send button is hidden once the last selected user has been removed.
        if (activity.adapterSend.getUsers().size() > 0) {
            activity.btn_send.setVisibility(View.VISIBLE);
        } else {
            activity.btn_send.setVisibility(View.GONE);
        }
    }
}
