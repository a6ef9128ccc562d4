/*
 * Refreshes MyContactActivity's contact views on the handler's thread. Every message first closes
 * the wait dialog. what 1 redraws the tab in currentTab: tab 0 rebuilds the grouped friend list
 * from AppState and expands every group, and tab 1 shows filteredFriends in the flat list. what 2
 * and what 5 toast keyword, and what 5 also reloads the contacts.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class MyContactHandler extends Handler {

    final MyContactActivity activity;

    MyContactHandler(MyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The wait dialog is closed before the switch, so it closes even for message codes that
        // have no case.
        activity.finishWaitDialog();
        switch (msg.what) {

            case 1:
                if (activity.currentTab == 0) {
                    activity.rootLayout.setVisibility(View.VISIBLE);
                    activity.fensListView.setVisibility(View.GONE);
                    // The friends are replaced from AppState.friendList, and buildGroups must run
                    // before getGroupCount so the count matches the new data.
                    activity.expandAdapter.getFriends().clear();
                    activity.expandAdapter.getFriends().addAll(AppState.getInstance().friendList);
                    activity.expandAdapter.buildGroups();

                    int count = activity.expandAdapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        activity.contactList.expandGroup(i);
                    }
                    activity.expandAdapter.notifyDataSetChanged();
                } else if (activity.currentTab == 1) {
                    activity.rootLayout.setVisibility(View.GONE);
                    activity.fensListView.setVisibility(View.VISIBLE);
                    activity.friendAdapter.getFriends().clear();
                    activity.friendAdapter.getFriends().addAll(activity.filteredFriends);
                    activity.friendAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.keyword);
                break;
            // what 5 toasts first, then calls refreshContacts.
            case 5:
                AppUtils.showToastWithDefault("", activity.keyword);
                activity.refreshContacts();
                break;
        }
        super.handleMessage(msg);
    }

}
