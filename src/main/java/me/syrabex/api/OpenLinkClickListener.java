/*
 * OK handler of the push-message dialog. It opens the message's URL through the shared state's
 * deep-link handling, using the context held in BaseActivity.mContext, then closes the dialog.
 */
package me.syrabex.api;

import android.app.Activity;
import android.view.View;

import com.model.main.entities.UserEmail;

import me.syrabex.view.BaseActivity;
import me.syrabex.widget.MessageDialog2;

class OpenLinkClickListener implements View.OnClickListener {

    private final PushNoticeTask pushNoticeTask;
    private final UserEmail email;
    private final MessageDialog2 dialog;

    OpenLinkClickListener(PushNoticeTask pushNoticeTask, UserEmail userEmail, MessageDialog2 messageDialog2) {
        this.pushNoticeTask = pushNoticeTask;
        this.email = userEmail;
        this.dialog = messageDialog2;
    }

    @Override
    public void onClick(View v) {
        // The cast requires mContext to hold an Activity at click time.
        pushNoticeTask.appState.handleDeepLink((Activity) BaseActivity.mContext, email.URL, false);
        dialog.dismiss();
    }
}
