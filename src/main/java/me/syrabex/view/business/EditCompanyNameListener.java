/*
 * Confirm handler for the company-name dialog on the authentication screen. If the trimmed input
 * is 2 to 19 characters long, it is shown in companyNameText, set on the in-memory current user
 * without saving the cache, and the dialog closes. Otherwise an error toast appears and the dialog
 * stays open.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class EditCompanyNameListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final EditText editText;
    private final Dialog dialog;

    EditCompanyNameListener(BNAuthenticationActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String companyName = editText.getText().toString().trim();
        if (companyName.length() >=2 && companyName.length() <=19) {
            activity.companyNameText.setText(companyName);
            AppState.getInstance().currentUser.CompanyName = companyName;
            dialog.dismiss();
        }else{
            AppUtils.showToastWithDefault("完善信息", "公司/机构名称格式错误");
        }
    }
}
