package me.syrabex.view;

import android.app.Dialog;
import android.view.View;

class BNPhotoResetClickListener implements View.OnClickListener {
    final BNPhotoActivity activity;
    private final Dialog dialog;

    BNPhotoResetClickListener(BNPhotoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.photoGrid.setVisibility(View.GONE);
        BNPhotoActivity.photoAdapter.setEditing(true);
        BNPhotoActivity.photoAdapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
