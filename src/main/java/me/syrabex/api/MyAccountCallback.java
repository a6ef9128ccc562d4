/*
 * Stores the user's own info for MDMyAccountActivity. Failures post MyAccountFailTask or
 * MyAccountErrorTask2. On success it only updates three AppState fields: it makes no dismiss call
 * and starts no navigation.
 */
package me.syrabex.api;

import com.model.main.data.model.GetMyInfoResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.view.model.MDMyAccountActivity;

class MyAccountCallback implements TaskCallback {
	/**
	 * Typed to MDMyAccountActivity rather than the plain Activity used by the other callbacks.
	 */
	private final MDMyAccountActivity activity;
    final SyrabexApi owner;
    
    MyAccountCallback(SyrabexApi owner, MDMyAccountActivity activity) {
        this.owner = owner;
    	this.activity = activity;
    }

	@Override
	public void onTaskResult(int statusCode, BaseResponse r) {
		// The status is checked before the cast, which relies on null responses only arriving with
		// a non-200 code.
		if (statusCode != 200) {
            activity.runOnUiThread(new MyAccountFailTask(this));
            return;
        }

        GetMyInfoResponse response = (GetMyInfoResponse)r;
        if (response.status != 200) {
            // Failed
        	activity.runOnUiThread(new MyAccountErrorTask2(this, response));
            return;
        }

        // All is well, We go to next step
        
        AppState.getInstance().currentModel = response.body;
        // Together with currentModel above, selectedUser and currentUser all refer to the same
        // body object.
        AppState.getInstance().selectedUser = response.body;
        AppState.getInstance().currentUser = response.body;
        
	}
}
