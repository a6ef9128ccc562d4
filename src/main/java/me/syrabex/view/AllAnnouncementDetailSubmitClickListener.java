/*
 * Sends a report for the activity's noticeId through UserService, with null for the other
 * arguments, and then closes reportDialog without waiting for any result.
 */
package me.syrabex.view;

import android.view.View;

import me.syrabex.api.UserService;

class AllAnnouncementDetailSubmitClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailSubmitClickListener(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserService.getInstance().report(null, Long.valueOf(activity.noticeId), null, null);
        activity.reportDialog.dismiss();
    }
}
