/*
 * OK button of the license city dialog: it stores a valid city on the screen and in the current
 * user.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class CityConfirmListener implements View.OnClickListener {
	final BNAuthenticationActivity activity;
	private final EditText editText;
	private final Dialog dialog;

	CityConfirmListener(BNAuthenticationActivity activity, EditText editText, Dialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String city = editText.getText().toString().trim();
		// Length is checked after trimming: 2 to 19 characters pass, while a single character
		// shows an error toast and keeps the dialog open.
		if (city.length() >= 2 && city.length() <= 19) {
			activity.licenseCityText.setText(city);
			AppState.getInstance().currentUser.CompanyLicenseCity = city;
			dialog.dismiss();
		} else {
			AppUtils.showToastWithDefault("完善信息", "营业执照所在地格式错误");
		}
	}
}
