/*
 * Opens a RongIM private chat with the user, identified by the decimal string of UserID and titled
 * with the nickname, when AppState reports the server connected; otherwise it shows a
 * server-connection-failed toast.
 */
package me.syrabex.view.adapter;

import com.model.main.entities.output.VUser_Model;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class StartPrivateChatTask implements Runnable {
    final ChatPostTask parent;
    private final VUser_Model user;

    StartPrivateChatTask(ChatPostTask chatPostTask, VUser_Model vUser_Model) {
        this.parent = chatPostTask;
        this.user = vUser_Model;
    }

    @Override
    public void run() {
        try {
            if (AppState.getInstance().serverConnected) {
                // The activity is found by walking back through ChatPostTask, AddContactCallback,
                // AddContactClickListener and UserActionDialogClickListener to the adapter.
                RongIM.getInstance().startPrivateChat(this.parent.parent.parent.owner.owner.activity, Long.toString(this.user.UserID.longValue()), this.user.NickName);
            } else {
                AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so it does not propagate out of the posted
            // task.
            e.printStackTrace();
        }
    }
}
