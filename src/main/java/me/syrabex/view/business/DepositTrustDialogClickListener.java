/*
 * Dialog button that dismisses the dialog, stores the preview's notice in AppState as
 * currentNotice, opens DepositTrustActivity with extra skip set to 1, then finishes both the send
 * and preview screens.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class DepositTrustDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final BNMyAnnouncementPreviewActivity activity;
    
    DepositTrustDialogClickListener(BNMyAnnouncementPreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Assigned before startActivity, so the value is already in AppState when the new activity
        // starts.
        AppState.getInstance().currentNotice = this.activity.notice;
        Intent intent = new Intent();
        intent.putExtra("skip", 1);
        intent.setClass(BNMyAnnouncementPreviewActivity.mContext, DepositTrustActivity.class);
        this.activity.startActivity(intent);
        SendAnnouncementActivity.instance.finish();
        this.activity.finish();
    }
}
