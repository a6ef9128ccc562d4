/*
 * When EmployNum is above 0, closes the current dialog and shows the cancel warning; otherwise it
 * cancels the notice at once.
 */
package me.syrabex.view.business;

import android.view.View;

class EnrollClickListener implements View.OnClickListener {
    final BNAnnouncementDetailActivity activity;

    EnrollClickListener(BNAnnouncementDetailActivity announcementdetailactivity) {
        activity = announcementdetailactivity;
    }

    @Override
    public void onClick(View view) {
        // intValue unboxes EmployNum, so EmployNum must not be null here.
        if (activity.notice.EmployNum.intValue() > 0) {

            activity.dialog.dismiss();
            activity.showCancelWarningDialog();

        } else {
            activity.cancelNotice();
        }
    }
}
