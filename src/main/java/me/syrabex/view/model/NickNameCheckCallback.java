/*
 * Handles the reply to the nickname uniqueness check. When the check returns status 200, the
 * trimmed name is sent as a user update and NickNameUpdateCallback handles that reply. Any other
 * status is treated as a duplicate name, and a toast is posted to the UI thread. A failed request
 * shows the fallback text through message 2.
 */
package me.syrabex.view.model;

import android.widget.EditText;

import com.model.main.data.user.CheckUserExsitResponse;
import com.model.main.entities.User;

import me.syrabex.api.SyrabexApi;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NickNameCheckCallback implements TaskCallback {
	
	final NickNameClickListener parent;
    private final EditText editText;
	
	NickNameCheckCallback(NickNameClickListener a, EditText b) {
		parent = a;
		editText = b;
	}
	
	@Override
	public void onTaskResult(int resultCode, BaseResponse response) {
		// The response is cast before resultCode is checked.
		CheckUserExsitResponse cr = (CheckUserExsitResponse) response;
		if (resultCode == 200) {
            parent.activity.pendingText = cr.msg;
            if (cr.status == 200) {
             User user = new User();
             // The name is read again from the EditText, so the dialog's field must still hold the
             // text that was checked.
             user.NickName = editText.getText().toString().trim()
    					.replaceAll("\n", "");
    			SyrabexApi.getInstance().updateUserInfo(user,
    					new NickNameUpdateCallback(this, editText));

            } else {
            	// The duplicate toast is posted through runOnUiThread, not through the panel
            	// handler.
            	parent.activity.runOnUiThread(new NickNameDuplicateRunnable(this));
            }
		} else {
			parent.activity.pendingText = parent.activity.wfresult;
			parent.activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
