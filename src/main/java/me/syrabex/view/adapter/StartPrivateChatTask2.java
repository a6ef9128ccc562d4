package me.syrabex.view.adapter;

import com.model.main.entities.output.VUser_Model;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

/**
 * Opens a private chat with the user if the chat server is connected. Otherwise it shows a toast.
 */
class StartPrivateChatTask2 implements Runnable {
    final AddContactSuccessTask successTask;
    private final VUser_Model user;

    StartPrivateChatTask2(AddContactSuccessTask successTask, VUser_Model user) {
        this.successTask = successTask;
        this.user = user;
    }

    @Override
    public void run() {
        try {
            if (AppState.getInstance().serverConnected) {
                // The chat target id is the decimal UserID string.
                String targetId = Long.toString(user.UserID);
                String title = user.NickName;
                RongIM.getInstance().startPrivateChat(successTask.responseHandler.contactListener.optionsListener.adapter.activity, targetId, title);
            } else {
                AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
