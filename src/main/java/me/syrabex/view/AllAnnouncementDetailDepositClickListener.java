/*
 * Click listener that publishes the activity's current notice to AppState.currentNotice, starts
 * DepositTrustActivity from the static mContext, and then dismisses the dialog it holds.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.view.business.DepositTrustActivity;

class AllAnnouncementDetailDepositClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;
    private final Dialog dialog;

    AllAnnouncementDetailDepositClickListener(AllAnnouncementDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The notice travels through shared AppState rather than the Intent, which carries no
        // extras, so this assignment has to come before startActivity.
        AppState.getInstance().currentNotice = activity.notice;
        Intent intent = new Intent();
        intent.setClass(AllAnnouncementDetailActivity.mContext, DepositTrustActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
