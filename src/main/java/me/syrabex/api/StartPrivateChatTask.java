/*
 * Opens a RongIM private chat with the contact when the shared state reports a server connection,
 * using the ID as a string target and the name as the title. Otherwise it shows a
 * connection-failure toast.
 */
package me.syrabex.api;

import android.app.Activity;

import io.rong.imkit.RongIM;
import me.syrabex.util.AppUtils;

class StartPrivateChatTask implements Runnable {

    private final long contactId;
    private final String name;
    private final Activity activity;

    StartPrivateChatTask(PostChatStartTask postChatStartTask, long j, String str, Activity activity) {
        this.contactId = j;
        this.name = str;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (AppState.getInstance().serverConnected) {
                RongIM.getInstance().startPrivateChat(activity, Long.toString(contactId), name);
            } else {
                AppUtils.showToastWithDefault("", "服务器连接失败！");
            }
        } catch (Exception ex) {
            // Failures from the chat library are printed rather than thrown out of the task.
            ex.printStackTrace();
        }
    }
}
