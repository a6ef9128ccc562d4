/*
 * Checks the reason typed into a dialog and, if it is not blank, sends a cancel-employ request for
 * the first job of the current notice with the trimmed reason, then dismisses the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class AllAnnouncementDetailRejectClickListener implements View.OnClickListener {
    final AllAnnouncementDetailActivity activity;
    private final EditText reasonInput;
    private final Dialog dialog;

    AllAnnouncementDetailRejectClickListener(AllAnnouncementDetailActivity activity, EditText reasonInput, Dialog dialog) {
        this.activity = activity;
        this.reasonInput = reasonInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Input made only of whitespace counts as empty, so a warning toast is shown and the
        // dialog stays open.
        if (this.reasonInput.getText().toString().trim().length() <= 0) {
            AppUtils.showToastWithDefault("完善信息", "请输入解聘理由");
            return;
        }
        SyrabexApi.getInstance().cancelEmploy(activity.notice.Jobs.get(0).JobID.longValue(), this.reasonInput.getText().toString().trim(), new AllAnnouncementDetailRejectCallback(this));
        this.dialog.dismiss();
    }
}
