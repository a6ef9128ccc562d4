/*
 * Shows an in-progress toast, then sends labelUser to updateUserInfo if it is set.
 * LabelEditConfirmListener sets it once an edit is confirmed; while it is null, only the toast
 * appears.
 */
package me.syrabex.view.business;

import android.view.View;

import me.syrabex.api.BusinessApi;
import me.syrabex.util.AppUtils;

class LabelSaveClickListener implements View.OnClickListener {
    final BNLabelDetailActivity activity;

    LabelSaveClickListener(BNLabelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AppUtils.showToastWithDefault("", "正在修改");
        if (activity.labelUser != null) {
            BusinessApi.getInstance().updateUserInfo(activity.labelUser, new LabelSaveCallback(this));
        }
    }
}
