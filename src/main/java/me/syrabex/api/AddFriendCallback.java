/*
 * Finishes a follow request for one user. On success it records the user in the shared friend
 * list, broadcasts the change, shows a message and reports isFriend = 1 to the caller's callback.
 * On failure it only shows a toast. The caller's callback hears nothing unless the follow succeeds
 * and the user was not already listed.
 */
package me.syrabex.api;

import com.model.main.data.common.AttentionResponse;
import com.model.main.data.user.AddFriendResponse;
import com.model.main.entities.UserFriend;
import com.model.main.entities.output.VUser_Model;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class AddFriendCallback implements TaskCallback {

    private final VUser_Model user;
    private final TaskCallback callback;

    /**
     * The AppState argument is not kept; the singleton is read instead.
     */
    AddFriendCallback(AppState appState, VUser_Model vUser_Model, TaskCallback taskCallback) {
        this.user = vUser_Model;
        this.callback = taskCallback;
    }

    @Override
    public void onTaskResult(int status, BaseResponse data) {
        if (status == 200 && data != null) {
            AddFriendResponse res = (AddFriendResponse) data;
            String message = res.msg;
            if (res.status == 200) {
                // When the sex is known, the server message is replaced by a success text gendered
                // to match; otherwise res.msg is kept.
                if (user.Sex != null) {
                    if (user.Sex.equals("female")) {
                        message = "您已成功关注了她！";
                    } else {
                        message = "您已成功关注了他！";
                    }
                }

                UserFriend uf = new UserFriend();
                uf.UserID = user.UserID;
                uf.NickName = user.NickName;
                uf.HeadImg = user.HeadImg;
                uf.HeadImgSquare = user.HeadImgSquare;
                uf.HeadImgSrc = user.HeadImgSrc;
                uf.IdentityState = user.IdentityState;
                uf.Role = user.Role;
                uf.Vip = user.Vip;
                // The notification event carries the user ID and "1" before the duplicate check
                // runs, so it fires even when the user is already listed.
                EventBus.getInstance().dispatch("com.model.notifycation", user.UserID.toString(), "1");
                // already in the friend list: nothing more to do
                for (UserFriend f : AppState.getInstance().friendList) {
                    // IDs are compared as strings, so equal numeric values match even when the
                    // boxed objects differ.
                    if (f.UserID.toString().equals(uf.UserID.toString())) {
                        return;
                    }
                }
                AppState.getInstance().friendList.add(uf);
                user.isFriend = 1;
                AppUtils.showToastWithDefault("", message);
                AttentionResponse attentionResponse = new AttentionResponse();
                attentionResponse.isFriend = 1;
                callback.onTaskResult(200, attentionResponse);
            } else if (res.status == 406 || res.status == 405) {
                AppUtils.showToastWithDefault("", message);
            } else {
                AppUtils.showToastWithDefault("", message);
            }
        } else {
            // With no sex set the message stays null and is passed as null to the toast helper.
            String message = null;
            if (user.Sex != null) {
                if (user.Sex.equals("female")) {
                    message = "网络不太给力，过会儿再来关注她吧";
                } else {
                    message = "网络不太给力，过会儿再来关注他吧";
                }
            }
            AppUtils.showToastWithDefault("", message);
        }
    }
}
