/*
 * Receives the refuse request's result and posts all UI work to the activity's UI thread through
 * the parent chain.
 */
package me.syrabex.view.adapter;

import com.model.main.data.business.RefuseModelResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

/**
 * 处理拒绝返回的结果
 */
class RejectResponseCallback implements TaskCallback {

	RejectResponseCallback(ConfirmRejectListener confirmRejectListener) {
		parent = confirmRejectListener;
	}

	@Override
	public void onTaskResult(int resultCode, BaseResponse result) {
        // Result code 200 with body status 200 shows success. Result code 200 with any other
        // status shows the server message. Any other result code shows the network error.
        if (resultCode == 200) {
            final RefuseModelResponse response = (RefuseModelResponse) result;
            if (response.status == 200) {
            	parent.parent.owner.activity.runOnUiThread(new ShowSuccessRunnable(this, response));
            } else {
            	parent.parent.owner.activity.runOnUiThread(new ShowErrorRunnable(this, response));
            }
        } else {
        	parent.parent.owner.activity.runOnUiThread(new HideLoadingRunnable(this));
        }
	}

	final ConfirmRejectListener parent;
}
