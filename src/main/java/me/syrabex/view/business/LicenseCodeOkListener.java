/*
 * Validates the license code typed into the dialog; if it passes, shows it on the activity, stores
 * it on the current user, and closes the dialog.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class LicenseCodeOkListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final EditText text;
    private final Dialog dialog;

    LicenseCodeOkListener(BNAuthenticationActivity activity, EditText text, Dialog dialog){
        this.activity=activity;
        this.text = text;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        String str = text.getText().toString().trim();
        // Trimmed lengths 2 to 19 inclusive pass, so "A1" is accepted, while 1 or 20 characters
        // gives the toast and keeps the dialog open.
        if(str.length() >= 2 && str.length() <= 19) {
            activity.licenseCodeText.setText(str);
            AppState.getInstance().currentUser.CompanyLicenseCode = str;
            dialog.dismiss();
        } else {
            AppUtils.showToastWithDefault("完善信息", "证件号格式错误");
        }
    }
}
