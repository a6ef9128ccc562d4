/*
 * Receives the friend list for one tab and stores it where the activity reads it. It then signals
 * the activity's messageHandler with message 1 after a good reply and message 2 after any failure.
 * The tab given at construction picks the destination: 0 fills AppState's shared friendList, and
 * any other value fills the activity's filteredFriends.
 */
package me.syrabex.view;

import com.model.main.data.user.GetMyFriendsResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;

class FriendsResultCallback implements TaskCallback {
    final MyContactActivity activity;
    private final int tab;

    FriendsResultCallback(MyContactActivity myContactActivity, int i) {
        this.activity = myContactActivity;
        this.tab = i;
    }

    @Override
    public void onTaskResult(int code, BaseResponse response) {
        if (code == 200) {
            GetMyFriendsResponse getMyFriendsResponse = (GetMyFriendsResponse) response;
            // The reply's msg is stored as keyword before the status check, so a server error
            // message is kept too.
            this.activity.keyword = getMyFriendsResponse.msg;
            if (getMyFriendsResponse.status == 200) {
                AppState.getInstance().dismissOnUiThread(this.activity);
                if (this.tab == 0) {
                    // The list is cleared before adding, so the reply's body replaces the old
                    // entries instead of extending them.
                    AppState.getInstance().friendList.clear();
                    AppState.getInstance().friendList.addAll(getMyFriendsResponse.body);
                } else {
                    this.activity.filteredFriends.clear();
                    this.activity.filteredFriends.addAll(getMyFriendsResponse.body);
                }
                this.activity.messageHandler.sendEmptyMessage(1);
                return;
            }
            AppState.getInstance().dismissOnUiThread(this.activity);
            this.activity.messageHandler.sendEmptyMessage(2);
            return;
        }
        AppState.getInstance().dismissOnUiThread(this.activity);
        // A transport failure sets keyword to the activity's static wfresult value instead.
        this.activity.keyword = MyContactActivity.wfresult;
        this.activity.messageHandler.sendEmptyMessage(2);
    }
}
