/*
 * Checks the nickname typed into a dialog, then asks the server whether it is already taken.
 * NickNameCheckCallback handles the reply. The dialog closes as soon as the check starts.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.UserService;
import me.syrabex.util.AppUtils;

class NickNameClickListener implements View.OnClickListener {
	
	final MDDetaileActivity activity;
    private final Dialog dialog;
    private final EditText editText;
	
	NickNameClickListener(MDDetaileActivity a, EditText b, Dialog c) {
		activity = a;
		editText = b;
		dialog = c;
	}
	
	@Override
	public void onClick(View v) {
		String nickName = editText.getText().toString().trim();
		// Only names of 2 to 12 characters after trimming are checked. For example, "A" and a
		// 13-character name both get the prompt, and the dialog stays open.
		if (nickName.length() < 2 || nickName.length() > 12) {
             AppUtils.showToastWithDefault("完善信息", "请输入昵称");
         } else {
        	 // The first two lookup arguments are null and the nickname is the third.
        	 UserService.getInstance().checkUserExists(null, null, editText.getText().toString().trim(), new NickNameCheckCallback(this, editText));
             dialog.dismiss();
         }
	}

}
