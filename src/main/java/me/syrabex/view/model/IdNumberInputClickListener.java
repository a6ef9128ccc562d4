/*
 * Accepts an ID number typed into a dialog. It trims the text and rejects lengths outside 2 to 19
 * with a toast. Otherwise it shows the number in papersCodeText, stores it on AppState's user and
 * closes the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class IdNumberInputClickListener implements View.OnClickListener {
	final MDAuthenticationActivity activity;
	private final EditText input;
	private final Dialog dialog;
	IdNumberInputClickListener(MDAuthenticationActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		String result = input.getText().toString().trim();
		// Example: "A1" (length 2) passes, and a 20-character entry fails. Invalid input leaves
		// the dialog open, and even valid input is not saved to the user cache here.
		if (result.length() < 2 || result.length() > 19) {
			AppUtils.showToastWithDefault("完善信息", "证件号格式错误");
		} else {
			activity.papersCodeText.setText(result);
			AppState.getInstance().currentUser.IdentityPaperID = result;
			dialog.dismiss();
		}
	}
}
