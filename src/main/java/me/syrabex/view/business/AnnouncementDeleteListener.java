/*
 * On click, calls UserService.report with the detail screen's noticeId and every other argument
 * null. It then dismisses the activity's dialog at once, without waiting for the call's outcome.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.api.UserService;

class AnnouncementDeleteListener implements View.OnClickListener {
    final BNAnnouncementDetailActivity activity;

    AnnouncementDeleteListener(BNAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserService.getInstance().report(null, activity.noticeId, null, null);
        activity.dialog.dismiss();
    }
}
