/*
 * Validates the age typed into a dialog and sends it to the server as a user update that carries
 * only the age. An empty entry shows a toast and leaves the dialog open. A non-empty entry starts
 * the update, hands the result to AgeUpdateCallback and closes the dialog without waiting for the
 * reply.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class AgeClickListener implements View.OnClickListener {
	
	final MDDetaileActivity activity;
    private final Dialog dialog;
    private final EditText editText;
	
	AgeClickListener(MDDetaileActivity a, EditText b, Dialog c) {
		activity = a;
		editText = b;
		dialog = c;
	}
	
	@Override
	public void onClick(View v) {
		// The text is trimmed first, so an entry of only spaces counts as empty here.
		if (editText.getText().toString().trim().equals("")) {
            AppUtils.showToastWithDefault("完善信息", "请输入年龄");
        } else {

            User user = new User();

            // Newlines inside the text are removed as well as outer whitespace before the value is
            // parsed.
            user.Age = Integer.parseInt(editText.getText().toString().trim()
                    .replaceAll("\n", ""));

            // The callback reads the same EditText again once the reply arrives, so the field must
            // still hold this text at that point.
            SyrabexApi.getInstance().updateUserInfo(user, new AgeUpdateCallback(this, editText));
            dialog.dismiss();
        }
	}

}
