/*
 * Applies the server's reply to an age update. It sends a message code to the detail activity's
 * handler. On status 200 it parses the dialog's EditText again into the cached user's Age, saves
 * the cache and sends message 4, which refreshes the age view. Any other status, or a failed
 * request, sends message 2, which shows the pending text in a toast.
 */
package me.syrabex.view.model;

import android.widget.EditText;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AgeUpdateCallback implements TaskCallback {
	
	final AgeClickListener parent;
	private final EditText editText;
	
	AgeUpdateCallback(AgeClickListener a, EditText b) {
		parent = a;
		editText = b;
	}
	
	@Override
	public void onTaskResult(int resultCode, BaseResponse response) {
		if (resultCode == 200) {
			UpdateUserInfoResponse cr = (UpdateUserInfoResponse) response;
			// The server message is stored before the branch, so message 2 shows it when the
			// status is not 200.
			parent.activity.pendingText = cr.msg;
			if (cr.status == 200) {
				AppState
						.getInstance().currentUser.Age = Integer
						.parseInt(editText.getText().toString().trim()
								.replaceAll("\n", ""));
				AppState.getInstance().saveUserCache();
				parent.activity.panelHandler.sendEmptyMessage(4);
			} else {
				parent.activity.panelHandler.sendEmptyMessage(2);
			}
		} else {
			// A request that failed has no server message, so the activity's fallback text is used
			// instead.
			parent.activity.pendingText = parent.activity.wfresult;
			parent.activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
