/*
 * Applies the result of a company-name update request. On success it takes the trimmed text of the
 * edit box as the cached user's company name and saves the user cache. In every case a message is
 * left in the activity's currentCity field, and handler message 1 is posted for success or 2 for
 * any failure.
 */
package me.syrabex.view.business;

import android.widget.EditText;

import com.model.main.data.business.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CompanyNameUpdateCallback implements TaskCallback {
	
	private final EditText input;
	final ProfileFieldClickListener owner;

	CompanyNameUpdateCallback(ProfileFieldClickListener owner, EditText editText){
		this.owner = owner;
		this.input = editText;
	}
	
	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		if(statusCode == 200){
			UpdateUserInfoResponse resp = (UpdateUserInfoResponse)response;
			// The server's msg is stored before the status check, so it is present on both the
			// success and failure branches.
			owner.activity.currentCity = resp.msg;
			if(resp.status == 200){
				// The value is read from the edit box when the result arrives; trimming comes
				// first, then every newline is removed, e.g. " Acme\nLtd " becomes "AcmeLtd".
				AppState.getInstance().currentUser.CompanyName = input.getText().toString().trim().replaceAll("\n", "");
				AppState.getInstance().saveUserCache();
				owner.activity.handler.sendEmptyMessage(1);
			}else{
				owner.activity.handler.sendEmptyMessage(2);
			}
		}else{
			// A non-200 HTTP status skips the cast and puts the static wfresult text in
			// currentCity instead.
			owner.activity.currentCity = BNDetaileActivity.wfresult;
			owner.activity.handler.sendEmptyMessage(2);
		}
	}

}
