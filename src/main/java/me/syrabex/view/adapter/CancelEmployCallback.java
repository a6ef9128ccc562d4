/*
 * Delivers the result of the cancel-employ request to the activity's UI thread. A fully successful
 * reply goes to CancelEmployResultRunnable, a reply whose own status is not 200 goes to
 * CancelEmployToast, and a failed call goes to HideProgressTask.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.CancelEmployResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CancelEmployCallback implements TaskCallback {

	final CancelReasonSubmitListener parent;

	CancelEmployCallback(CancelReasonSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onTaskResult(int status, BaseResponse response) {
		if (status == 200) {
			// The cast assumes the task always delivers a CancelEmployResponse to this callback.
			CancelEmployResponse res = (CancelEmployResponse) response;
			if (res.status == 200) {
				// parent.parent.parent walks from the submit listener to the reason dialog
				// listener, then to the click listener, and on to the adapter and its activity.
				parent.parent.parent.adapter.activity.runOnUiThread(new CancelEmployResultRunnable(this, res));
			} else {
				parent.parent.parent.adapter.activity.runOnUiThread(new CancelEmployToast(this, res));
			}
		} else {
			parent.parent.parent.adapter.activity.runOnUiThread(new HideProgressTask(this));
		}
	}
}
