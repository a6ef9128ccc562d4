package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

// the menu's 分享: ShareActivity shares the free days that buildCalendar gathered in AppState.stringList
class ShareClickListener implements View.OnClickListener {
    final MDWorkActivity activity;
    private final Dialog dialog;

    ShareClickListener(MDWorkActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }
}
