/*
 * Reacts to a named app event. After login it resets the shared email list and fetches up to 1000
 * messages from offset 0 into the email callback. For push or local message events it decodes the
 * data as a UserEmail, signals a notice refresh when the message belongs to a notice, and reloads
 * new emails. An opened message then follows its URL, while a received one shows a cancel/view
 * dialog if a user is logged in.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.entities.UserEmail;

import java.util.ArrayList;
import java.util.Collections;

import me.syrabex.event.EventBus;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.MessageDialog2;

class PushNoticeTask implements Runnable {

    final AppState appState;
    private final String action;
    private final String data;
    private final String message;

    PushNoticeTask(AppState appState, String action, String data, String message) {
        this.appState = appState;
        this.action = action;
        this.data = data;
        this.message = message;
    }

    @Override
    public void run() {
        if (action.equals("com.model.user.login")) {
            // The old list is dropped before the fetch, so the reply rebuilds it through the merge
            // in the email callback.
            appState.emails = Collections.synchronizedList(new ArrayList<UserEmail>());
            UserService.getInstance().getMyEmailList(0L, 1000, appState.emailCallback);
        } else if (action.equals("com.model.apns.getted") || action.equals("com.model.apns.opened") || action.equals("com.model.localmsg.opened") || action.equals("com.model.localmsg.getted")) {
            // A null decode result ends the task with nothing done.
            UserEmail email = UserEmail.toObject(data, UserEmail.class);
            if (email != null) {
                if (email.NoticeID != null && email.NoticeID.longValue() > 0) {
                    EventBus.getInstance().dispatch("com.model.notice.modelref", null, null);
                }

                appState.loadNewEmails();
                if (action.equals("com.model.apns.opened") || action.equals("com.model.localmsg.opened")) {
                    if (email.URL != null) {
                        appState.handleDeepLink((Activity) BaseActivity.mContext, email.URL, false);
                    }
                } else if (action.equals("com.model.apns.getted") || action.equals("com.model.localmsg.getted")) {
                    // Dialog creation failures are caught and printed, so the task does not throw.
                    try {
                        if (AppState.getInstance().currentUser != null) {
                            MessageDialog2 dialog = new MessageDialog2(BaseActivity.mContext, R.style.MyDialog, true, "消息提示", message, "取消", "查看");

                            dialog.setOkListener(new OpenLinkClickListener(this, email, dialog));
                            dialog.setBackListener(new CancelClickListener(this, dialog));

                            dialog.show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
