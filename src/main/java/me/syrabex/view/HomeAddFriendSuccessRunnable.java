/*
 * Completes a successful follow on the home page. It toasts a confirmation worded by the viewed
 * user's sex and dispatches a notification event carrying the user ID and "1". It then adds the
 * user to AppState's friendList unless an entry with the same ID is already there. After adding,
 * it marks the user as a friend and sets the collect, follow and invite layouts according to the
 * current user's role.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.entities.UserFriend;
import me.syrabex.api.AppState;
import me.syrabex.event.EventBus;
import me.syrabex.util.AppUtils;

class HomeAddFriendSuccessRunnable implements Runnable {

    final HomeAddFriendCallback parent;

    HomeAddFriendSuccessRunnable(HomeAddFriendCallback parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        // No toast appears when Sex is null. Any value other than "female" gets the male wording.
        if (parent.activity.user.Sex != null) {
            if (parent.activity.user.Sex.equals("female"))
                AppUtils.showToastWithDefault("", "您已成功关注了她！");
            else
                AppUtils.showToastWithDefault("", "您已成功关注了他！");
        }
        EventBus.getInstance().dispatch("com.model.notifycation", parent.activity.user.UserID.toString(), "1");

        // Eight profile fields are copied into a new UserFriend entry; the activity's user object
        // itself is not put in the list.
        UserFriend user = new UserFriend();
        user.UserID = parent.activity.user.UserID;
        user.NickName = parent.activity.user.NickName;
        user.HeadImg = parent.activity.user.HeadImg;
        user.HeadImgSrc = parent.activity.user.HeadImgSrc;
        user.HeadImgSquare = parent.activity.user.HeadImgSquare;
        user.IdentityState = parent.activity.user.IdentityState;
        user.Role = parent.activity.user.Role;
        user.Vip = parent.activity.user.Vip;

        boolean existed = false;
        for (UserFriend friend : AppState.getInstance().friendList) {
            // IDs are compared as strings. A match ends the method at the return below, after the
            // toast and event have already happened, with isFriend and the layouts left unchanged.
            if (friend.UserID.toString().equals(user.UserID.toString())) {
                existed = true;
                break;
            }
        }
        if (existed)
            return;
        AppState.getInstance().friendList.add(user);
        // isFriend is set to 1 just before the role checks, so in either role only the isFriend ==
        // 1 branch can run here.
        parent.activity.user.isFriend = 1;


        // Only the model and business roles change any layout. The business role also shows
        // inviteLayout next to followLayout.
        if (AppState.getInstance().currentUser.Role.equals("model")) {
            if (parent.activity.user.isFriend == null) {
                parent.activity.collectLayout.setVisibility(View.VISIBLE);
                parent.activity.followLayout.setVisibility(View.GONE);
            } else if (parent.activity.user.isFriend == 1) {
                parent.activity.collectLayout.setVisibility(View.GONE);
                parent.activity.followLayout.setVisibility(View.VISIBLE);
            } else if (parent.activity.user.isFriend == 0) {
                parent.activity.collectLayout.setVisibility(View.VISIBLE);
                parent.activity.followLayout.setVisibility(View.GONE);
            }
        } else if (AppState.getInstance().currentUser.Role.equals("business")) {
            if (parent.activity.user.isFriend == null) {
                parent.activity.collectLayout.setVisibility(View.VISIBLE);
                parent.activity.inviteLayout.setVisibility(View.GONE);
                parent.activity.followLayout.setVisibility(View.GONE);
            } else if (parent.activity.user.isFriend == 1) {
                parent.activity.collectLayout.setVisibility(View.GONE);
                parent.activity.inviteLayout.setVisibility(View.VISIBLE);
                parent.activity.followLayout.setVisibility(View.VISIBLE);
            } else if (parent.activity.user.isFriend == 0) {
                parent.activity.collectLayout.setVisibility(View.VISIBLE);
                parent.activity.inviteLayout.setVisibility(View.GONE);
                parent.activity.followLayout.setVisibility(View.GONE);
            }
        }

    }
}
