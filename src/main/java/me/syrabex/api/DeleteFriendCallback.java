/*
 * Finishes an unfollow request. On success it removes the user from the shared friend list,
 * broadcasts the change, marks the user as not a friend and reports isFriend = 0 to the caller's
 * callback. Server rejections show the server message and network failures show a gendered retry
 * toast; neither reaches the callback.
 */
package me.syrabex.api;

import com.model.main.data.common.AttentionResponse;
import com.model.main.data.user.DeleteFriendResponse;
import com.model.main.entities.UserFriend;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class DeleteFriendCallback implements TaskCallback {

    private final VUser_Model user;
    private final TaskCallback callback;

    DeleteFriendCallback(DeleteFriendClickListener deleteFriendClickListener, VUser_Model vUser_Model, TaskCallback taskCallback) {
        this.user = vUser_Model;
        this.callback = taskCallback;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        if (status == 200) {
            DeleteFriendResponse res = (DeleteFriendResponse) data;
            String message = res.msg;
            if (res.status == 200) {
                // The first entry whose ID matches as a string is removed. Breaking right after
                // the removal ends the loop before the iterator moves on over the changed list.
                for (UserFriend f : AppState.getInstance().friendList) {
                    if (f.UserID.toString().equals(user.UserID.toString())) {
                        AppState.getInstance().friendList.remove(f);
                        break;
                    }
                }

                EventBus.getInstance().dispatch("com.model.notifycation", user.toString(), "0");
                user.isFriend = 0;
                AttentionResponse attentionResponse = new AttentionResponse();
                attentionResponse.isFriend = 0;
                callback.onTaskResult(200, attentionResponse);
            } else if (res.status == 406 || res.status == 405) {
                AppUtils.showToastWithDefault("", message);
            } else {
                AppUtils.showToastWithDefault("", message);
            }
        } else {
            // A null sex leaves the message null for the toast helper.
            String message = null;
            if (user.Sex != null) {
                if (user.Sex.equals("female")) {
                    message = "网络不太给力，过会儿再来取消关注她吧";
                } else {
                    message = "网络不太给力，过会儿再来取消关注他吧";
                }
            }
            AppUtils.showToastWithDefault("", message);
        }
    }
}
