/*
 * Checks the pay password typed in a dialog and, if it is long enough, passes its hash to the
 * activity's payment call.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.util.AppUtils;
import me.syrabex.util.PasswordHasher;

class PasswordConfirmListener implements View.OnClickListener {

	final DepositTrustActivity activity;
	PasswordConfirmListener(DepositTrustActivity activity,
			EditText pswdEdit, Dialog dialog) {
		this.activity = activity;
		this.passwordField = pswdEdit;
		this.dialog = dialog;
	}

	private final EditText passwordField;
	private final Dialog dialog;
	@Override
	public void onClick(View v) {
		// Length is measured after trimming. For example, " 12345 " shows a length warning and
		// leaves the dialog open.
		if (passwordField.getText().toString().trim().length() >= 6) {
			// The trimmed text is hashed, so leading and trailing spaces never change the hash.
			// The dialog closes only on this path.
			activity.doPay(PasswordHasher.hash(passwordField.getText().toString().trim()));
			dialog.dismiss();
		} else {
			AppUtils.showToastWithDefault("", "密码长度不对");
		}
	}
}
