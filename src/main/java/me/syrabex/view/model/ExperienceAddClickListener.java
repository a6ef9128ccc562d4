/*
 * Checks the text typed into an experience dialog and sends the user's full experience list with
 * the new entry added. Entries shorter than two characters after trimming are refused with a
 * toast, and the dialog stays open. A valid entry starts the update, hands the result to
 * ExperienceAddCallback and closes the dialog.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.model.main.entities.User;
import com.model.main.entities.UserProperty;

import java.util.ArrayList;

import me.syrabex.api.SyrabexApi;
import me.syrabex.util.AppUtils;

class ExperienceAddClickListener implements View.OnClickListener {
	
	final MDDetaileActivity activity;
    private final Dialog dialog;
    private final EditText editText;
	
	ExperienceAddClickListener(MDDetaileActivity a, EditText b, Dialog c) {
		activity = a;
		editText = b;
		dialog = c;
	}
	
	@Override
	public void onClick(View v) {
		if (editText.getText().toString().trim().length() < 2) {
            // An empty entry asks for content, while a one-character entry gets a "too short"
            // toast.
            if (editText.getText().toString().trim().length() <= 0) {
                AppUtils.showToastWithDefault("完善信息", "请输入内容");
            } else {
                AppUtils.showToastWithDefault("完善信息", "字数太少了");
            }
        } else {
        	User user = new User();
        	UserProperty up=new UserProperty(); up.Value =editText.getText().toString().trim().replaceAll("\n", "");
        	// The list sent holds the new entry first and then the existing entries. For example,
        	// existing [A, B] is sent as [new, A, B].
        	user.Experience =new ArrayList<UserProperty>();
        	user.Experience.add(up);
        	// With no existing list, the request carries only the new entry.
        	if (MDDetaileActivity.user.Experience != null) {
        		user.Experience.addAll(MDDetaileActivity.user.Experience);
        	}
            SyrabexApi.getInstance().updateUserInfo(user, new ExperienceAddCallback(this));
            dialog.dismiss();
        }
	}

}
