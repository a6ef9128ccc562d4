/*
 * Handles the reply to the single batch credit upload. It posts the wait dialog close unless the
 * activity is destroyed. On a 200 code and 200 status it stores the body in pickedAlbums and sends
 * message 0 to refresh the list. Any other outcome dispatches the neterror event instead.
 */
package me.syrabex.view.model;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UploadCreditListResponse;

class UploadCreditCallback implements TaskCallback {
	
	final FileUploadThread owner;
	
	UploadCreditCallback(FileUploadThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse data) {
		
		if(!owner.activity.destroyed) {
			owner.activity.runOnUiThread(new FinishWaitDialogTask(this));
		}
		if (code == 200) {
			UploadCreditListResponse response = (UploadCreditListResponse) data;
			if (response.status == 200) {
				owner.activity.pickedAlbums = response.body;
				owner.activity.refreshHandler.sendEmptyMessage(0);
			} else {
				EventBus.getInstance().dispatch(
						"me.syrabex.event.neterror", null, null);
			}
		} else {
			EventBus.getInstance().dispatch(
					"me.syrabex.event.neterror", null, null);
		}
	}

}
