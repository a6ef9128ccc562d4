/*
 * Applies the server's reply to a nickname update. It reaches the detail activity through the
 * check callback and then that callback's click listener. On status 200 it stores the name from
 * the EditText in the cached user, saves the cache and sends message 3, which refreshes the
 * nickname view. Status 405 or 406 closes the activity through message 406.
 */
package me.syrabex.view.model;

import android.widget.EditText;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NickNameUpdateCallback implements TaskCallback {
	
	final NickNameCheckCallback parent;
	private final EditText editText;
	
	NickNameUpdateCallback(NickNameCheckCallback a, EditText b) {
		parent = a;
		editText = b;
	}
	
	@Override
	public void onTaskResult(int resultCode, BaseResponse response) {
		if (resultCode == 200) {
			UpdateUserInfoResponse cr = (UpdateUserInfoResponse) response;
			parent.parent.activity.pendingText = cr.msg;
			if (cr.status == 200) {
				// Newlines are removed and the text is trimmed the same way as in the request, so
				// the cached name matches what was sent.
				AppState.getInstance().currentUser.NickName = editText.getText()
						.toString().trim().replaceAll("\n", "");
				AppState.getInstance().saveUserCache();
				parent.parent.activity.panelHandler.sendEmptyMessage(3);
			} else if (cr.status == 406 || cr.status == 405) {
				parent.parent.activity.panelHandler.sendEmptyMessage(406);
			} else {
				parent.parent.activity.panelHandler.sendEmptyMessage(2);
			}
		} else {
			parent.parent.activity.pendingText = parent.parent.activity.wfresult;
			parent.parent.activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
