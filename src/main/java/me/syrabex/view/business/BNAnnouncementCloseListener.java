/*
 * Closes the announcement detail activity's dialog field whenever the view this listener is
 * attached to is clicked.
 */
package me.syrabex.view.business;

import android.view.View;

class BNAnnouncementCloseListener implements View.OnClickListener {
    final BNAnnouncementDetailActivity activity;

    BNAnnouncementCloseListener(BNAnnouncementDetailActivity activity){
        this.activity=activity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
