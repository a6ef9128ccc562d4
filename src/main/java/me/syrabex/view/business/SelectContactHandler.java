/*
 * On message 1, filters the activity's friends to those whose Role is "model". It copies the full,
 * unfiltered list into AppState's friendListCopy. The model friends then go into the grouped
 * adapter, whose groups are rebuilt and all expanded. Other messages are ignored.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;

import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;

class SelectContactHandler extends Handler {
    final SelectContactActivity activity;

    SelectContactHandler(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.modelFriends.clear();
            for (UserFriend friend : activity.friends) {
                // Role is called on directly, so a friend with a null Role makes this throw.
                if (friend.Role.equals("model")) {
                    activity.modelFriends.add(friend);
                }
            }
            AppState.getInstance().friendListCopy.clear();
            AppState.getInstance().friendListCopy.addAll(activity.friends);

            activity.adapter.getFriends().clear();
            activity.adapter.getFriends().addAll(activity.modelFriends);
            // Groups are rebuilt before the count is read, so the loop expands each group of the
            // new list.
            activity.adapter.rebuildGroups();
            int count = activity.adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                activity.listView.expandGroup(i);
            }
            activity.adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
