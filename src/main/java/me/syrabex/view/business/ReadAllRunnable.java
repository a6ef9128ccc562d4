/*
 * Marks every item held by the message adapter as read, skipping the loop if the adapter returns
 * null. It then redraws, saves the user cache and closes the wait dialog.
 */
package me.syrabex.view.business;

import com.model.main.entities.UserEmail;

import java.util.List;

import me.syrabex.api.AppState;

class ReadAllRunnable implements Runnable {
    final ReadAllCallback parent;

    ReadAllRunnable(ReadAllCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        List<UserEmail> lists = parent.activity.messageAdapter.getItems();
        if (lists != null) {
            for (UserEmail email : lists) {
                email.IsRead = 1;
            }
        }
        parent.activity.messageAdapter.notifyDataSetChanged();
        AppState.getInstance().saveUserCache();
        parent.activity.finishWaitDialog();
    }
}
