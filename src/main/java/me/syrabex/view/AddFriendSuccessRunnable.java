/*
 * Handles a successful follow on the UI thread: shows a confirmation toast whose pronoun depends
 * on the viewed user's Sex, broadcasts a notification event with that user's id, and adds a
 * UserFriend copy of the user to the shared friend list unless one with the same UserID is already
 * there.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.entities.UserFriend;

import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.util.AppUtils;

class AddFriendSuccessRunnable implements Runnable {
    final AddFriendTaskCallback owner;

    AddFriendSuccessRunnable(AddFriendTaskCallback callback) {
        owner = callback;
    }

    public void run() {
        // A null Sex falls back to the neutral wording; any value other than female takes the male
        // wording.
        if (owner.activity.user.Sex != null) {
            if (owner.activity.user.Sex.equals("female")) {
                AppUtils.showToastWithDefault("", "您已成功关注了她！");
            } else {
                AppUtils.showToastWithDefault("", "您已成功关注了他！");
            }
        } else {
            AppUtils.showToastWithDefault("", "您已成功关注了Ta！");
        }
        EventBus.getInstance().dispatch("com.model.notifycation",owner.activity.user.UserID.toString(), "1");
        UserFriend friend = new UserFriend();
        friend.UserID = owner.activity.user.UserID;
        friend.NickName = owner.activity.user.NickName;
        friend.HeadImg = owner.activity.user.HeadImg;
        friend.HeadImgSquare = owner.activity.user.HeadImgSquare;
        friend.HeadImgSrc = owner.activity.user.HeadImgSrc;
        friend.IdentityState = owner.activity.user.IdentityState;
        friend.Role = owner.activity.user.Role;
        friend.Vip = owner.activity.user.Vip;
        // IDs are compared as strings; on a match the method returns early, so isFriend and the
        // layout visibility are left unchanged.
        for (UserFriend userFriend : AppState.getInstance().friendList) {
            if (userFriend.UserID.toString().equals(friend.UserID.toString())){
                return;
            }
        }
        AppState.getInstance().friendList.add(friend);
        owner.activity.user.isFriend = 1;
        owner.activity.lyLayout.setVisibility(View.VISIBLE);
    }
}
