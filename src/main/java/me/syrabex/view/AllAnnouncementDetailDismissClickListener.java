/*
 * Click listener that dismisses the activity's reportDialog, read from the activity at click time
 * rather than captured when the listener is built.
 */
package me.syrabex.view;

import android.view.View;

class AllAnnouncementDetailDismissClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailDismissClickListener(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
