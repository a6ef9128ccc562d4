/*
 * Click listener that stores the activity's notice in AppState.currentNotice, opens
 * ShareMyAnnouncementActivity, and dismisses the dialog passed to its constructor.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.view.business.ShareMyAnnouncementActivity;

class AllAnnouncementDetailShareDialogClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;
    private final Dialog dialog;

    AllAnnouncementDetailShareDialogClickListener(AllAnnouncementDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppState.getInstance().currentNotice = activity.notice;
        // The Intent carries no extras, so the notice is passed only through AppState and must be
        // stored before startActivity.
        Intent intent = new Intent();
        intent.setClass(AllAnnouncementDetailActivity.mContext, ShareMyAnnouncementActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
