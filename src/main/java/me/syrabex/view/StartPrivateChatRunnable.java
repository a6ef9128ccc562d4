/*
 * Opens a RongIM private chat with the viewed user when the app reports a server connection, and
 * otherwise shows a connection-failure toast. It reaches the activity through the owner chain of
 * the add-contact success runnable and its callback.
 */
package me.syrabex.view;

import io.rong.imkit.RongIM;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class StartPrivateChatRunnable implements Runnable {
    final AddContactSuccessRunnable owner;

    StartPrivateChatRunnable(AddContactSuccessRunnable addContactSuccessRunnable) {
        owner = addContactSuccessRunnable;
    }

    public void run() {
        try {
            if (AppState.getInstance().serverConnected) {
                final String userid = Long.toString(owner.owner.activity.user.UserID);
                final String username = owner.owner.activity.user.NickName;
                RongIM.getInstance().startPrivateChat(owner.owner.activity.context, userid, username);
            } else {
                AppUtils.showToastWithDefault("","服务器连接失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
