/*
 * Turns the numeric message codes posted by the detail screen's callbacks into UI work. Code 1
 * reloads user info and shows a success toast, and 2 toasts whatever text was left in currentCity.
 * Code 7 scrolls to the bottom, and 10 shows a success toast and displays the user's city. Any
 * other code is ignored.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

import me.syrabex.util.AppUtils;

class DetailHandler extends Handler {
    final BNDetaileActivity activity;

    DetailHandler(BNDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadUserInfo();
                AppUtils.showToastWithDefault("", "修改成功");
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.currentCity);
                break;
            case 7:
                activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case 10:
                AppUtils.showToastWithDefault("", "修改成功");
                activity.addressView.setText(activity.user.City + "");
                break;
        }
        super.handleMessage(msg);
    }
}
