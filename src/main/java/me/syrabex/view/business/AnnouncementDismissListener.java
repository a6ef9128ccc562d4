/*
 * Closes the detail activity's dialog when the attached view is clicked, by dismissing the dialog
 * field held on BNAnnouncementDetailActivity.
 */
package me.syrabex.view.business;

import android.view.View;

class AnnouncementDismissListener implements View.OnClickListener {

    final BNAnnouncementDetailActivity activity;

    AnnouncementDismissListener(BNAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
