/*
 * Opens a conversation from the message list. It stores the row's sender from allEmails in
 * lastTime and marks every cached email from that sender as read. It then sends a read request for
 * the sender at the same position of displayedEmails, with a callback that keeps the position.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.UserEmail;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;

class EmailItemClickListener implements AdapterView.OnItemClickListener {
    final BNMessageActivity activity;

    EmailItemClickListener(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> messageAdapter, final View view, final int position, long currentTime) {
        //设置为已读
        activity.lastTime = activity.allEmails.get(position).Sender;
        for (UserEmail email : AppState.getInstance().emails) {
            // Sender and lastTime are compared by their decimal text, so a Sender of 42 matches a
            // lastTime of 42.
            if (email.Sender.toString().equals(Long.toString(activity.lastTime))) {
                email.IsRead = 1;
            }
        }
        UserService.getInstance().readEmail(activity.displayedEmails.get(position).Sender, null, new EmailReadCallback(this, position));
    }
}
