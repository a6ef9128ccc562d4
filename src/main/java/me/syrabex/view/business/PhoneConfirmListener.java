/*
 * Confirms the contact phone number typed into a dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class PhoneConfirmListener implements View.OnClickListener {
	final BNAuthenticationActivity activity;
	private final EditText editText;
	private final Dialog dialog;

	PhoneConfirmListener(BNAuthenticationActivity activity, EditText editText, Dialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String tel = editText.getText().toString().trim();
		// Accepts 2 to 19 characters after trimming. On success the number is shown, stored on the
		// current user and the dialog closed. Otherwise a toast appears and the dialog stays open.
		if (tel.length() >= 2 && tel.length() <= 19) {
			activity.telText.setText(tel);
			AppState.getInstance().currentUser.Tel = tel;
			dialog.dismiss();
		} else {
			AppUtils.showToastWithDefault("完善信息", "联系电话格式错误");
		}
	}
}
