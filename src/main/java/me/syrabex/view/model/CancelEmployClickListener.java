/*
 * Checks the reason typed into a dialog. If it is not blank, asks SyrabexApi to cancel employment
 * for the first job of the activity's notice, with a CancelEmployCallback to receive the reply.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class CancelEmployClickListener implements View.OnClickListener {
	final MDAnnouncementDetailActivity activity;
	private final EditText input;
	private final Dialog dialog;
	CancelEmployClickListener(MDAnnouncementDetailActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		String value = input.getText().toString().trim();
		// The text is trimmed first, so whitespace-only input counts as empty: it only shows a
		// toast and the dialog stays open.
		if (value.length() <= 0) {
			AppUtils.showToastWithDefault("完善信息", "请输入解聘理由");
		} else {
		    // Jobs.get(0) requires the notice to have at least one job. The dialog closes as soon
		    // as the request is sent, before any reply.
		    SyrabexApi.getInstance().cancelEmploy(activity.notice.Jobs.get(0).JobID, input.getText().toString().trim(), new CancelEmployCallback(this));
			dialog.dismiss();
		}
	}
}
