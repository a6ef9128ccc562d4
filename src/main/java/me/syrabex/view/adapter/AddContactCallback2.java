/*
 * Handles the reply to the add-contact request for one row of the friend list. If both the HTTP
 * status and the response status are 200, it opens a private chat with that row's user when
 * AppState reports the server connected, and shows a toast when it does not. Any other response
 * status posts a ShowAlertRunnable to the activity's UI thread, and a failed request posts a
 * NetworkErrorRunnable there.
 */
package me.syrabex.view.adapter;

import com.model.main.data.user.AddContactResponse;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class AddContactCallback2 implements TaskCallback {
    final AddContactRunnable parent;
    private final int position;

    AddContactCallback2(AddContactRunnable parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse result) {

        if (statusCode == 200) {
            AddContactResponse response = (AddContactResponse) result;
            if(response.status==200){
                if(AppState.getInstance().serverConnected) {

                    // position indexes the adapter's current friends list and is handed down
                    // through MessageClickListener, MessageRunnable and AddContactRunnable.
                    String targetId=parent.parent.parent.adapter.friends.get(position).UserID.toString();
                    String targetName=parent.parent.parent.adapter.friends.get(position).NickName;

                    RongIM.getInstance().startPrivateChat(parent.parent.parent.adapter.activity,
                            targetId, targetName);
                } else {
                    AppUtils.showToastWithDefault("","服务器连接失败！");
                }
            } else {
                parent.parent.parent.adapter.activity.runOnUiThread(new ShowAlertRunnable(this,response));
            }
        } else {
            parent.parent.parent.adapter.activity.runOnUiThread(new NetworkErrorRunnable(this));
        }
    }
}
