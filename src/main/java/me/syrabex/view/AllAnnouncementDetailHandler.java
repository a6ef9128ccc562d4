/*
 * Turns the integer codes sent by the announcement callbacks into UI updates on
 * AllAnnouncementDetailActivity, running on the looper of the thread that created it. The
 * callbacks store text in pendingText before sending, so codes 2 and 406 can show that text.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.util.AppUtils;

class AllAnnouncementDetailHandler extends Handler {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailHandler(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshViews();
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.pendingText);
                break;
            case 3:
                activity.signUpButton.setVisibility(View.GONE);
                activity.cancelSignUpButton.setVisibility(View.VISIBLE);
                // The count is parsed back from the displayed text, so peopleCountText must hold a
                // plain integer; a shown 5 becomes 6.
                activity.peopleCountText.setText(String.valueOf(Integer.valueOf(String.valueOf(activity.peopleCountText.getText())).intValue() + 1));
                break;
            case 4:
                activity.signUpButton.setVisibility(View.VISIBLE);
                activity.cancelSignUpButton.setVisibility(View.GONE);
                // Mirror of code 3: the buttons swap back, and a shown 6 becomes 5.
                activity.peopleCountText.setText(String.valueOf(Integer.valueOf(String.valueOf(activity.peopleCountText.getText())).intValue() - 1));
                break;
            case 406:
                // Code 406, sent for body status 405 or 406, toasts the message and then leaves
                // the screen.
                AppUtils.showToastWithDefault("", activity.pendingText);
                activity.exitActivity(activity);
                break;
        }
        super.handleMessage(msg);
    }
}
