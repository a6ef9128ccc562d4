/*
 * Performs the same share navigation as the dialog-based share listener but closes the activity's
 * reportDialog afterwards; currentNotice is set first because the Intent carries no extras.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.view.business.ShareMyAnnouncementActivity;

class AllAnnouncementDetailShareDismissClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;

    AllAnnouncementDetailShareDismissClickListener(AllAnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().currentNotice = activity.notice;
        Intent intent = new Intent();
        intent.setClass(AllAnnouncementDetailActivity.mContext, ShareMyAnnouncementActivity.class);
        activity.startActivity(intent);
        activity.reportDialog.dismiss();
    }
}
