/*
 * Confirm handler for the identity-paper number dialog on the authentication screen. If the
 * trimmed input is 2 to 19 characters long, it is shown in papersCodeText, set on the in-memory
 * current user without saving the cache, and the dialog closes. Otherwise an error toast appears
 * and the dialog stays open.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class IdPaperEditListener implements View.OnClickListener {
    final BNAuthenticationActivity activity;
    private final EditText editText;
    private final Dialog dialog;

    IdPaperEditListener(BNAuthenticationActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String idPaper = editText.getText().toString().trim();
        if (idPaper.length() >=2 && idPaper.length() <=19) {
            activity.papersCodeText.setText(idPaper);
            AppState.getInstance().currentUser.IdentityPaperID = idPaper;
            dialog.dismiss();
        }else{
            AppUtils.showToastWithDefault("完善信息", "证件号格式错误");
        }
    }
}
