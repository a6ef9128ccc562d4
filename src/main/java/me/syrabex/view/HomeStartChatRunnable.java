/*
 * Opens a RongIM private chat with the viewed user when AppState reports the server as connected,
 * and otherwise toasts a connection failure. Any exception is caught and printed rather than
 * thrown out of run.
 */
package me.syrabex.view;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class HomeStartChatRunnable implements Runnable {

    final HomeAddContactSuccessRunnable parent;

    HomeStartChatRunnable(HomeAddContactSuccessRunnable parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        try {
            if (AppState.getInstance().serverConnected) {
                // RongIM takes the target ID as a string, so the numeric UserID is converted
                // first.
                String userId = Long.toString(parent.parent.activity.user.UserID.longValue());
                String nickName = parent.parent.activity.user.NickName;
                RongIM.getInstance().startPrivateChat(parent.parent.activity.context, userId, nickName);
            } else {
                AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
