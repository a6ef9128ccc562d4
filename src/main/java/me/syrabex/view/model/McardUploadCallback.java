/*
 * Maps the card upload result to handler messages for MakeMcardActivity. Message 1 is sent when
 * both the transport status and the server status are 200, and message 3 otherwise.
 */
package me.syrabex.view.model;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UploadAlbumsResponse;

class McardUploadCallback implements TaskCallback {

	/**
	 * Holds the save task so that the activity can be reached through saveTask.activity.
	 */
	final McardSaveRunnable saveTask;

	McardUploadCallback(McardSaveRunnable saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void onTaskResult(int status, BaseResponse result) {
		UploadAlbumsResponse rsp = (UploadAlbumsResponse) result;
		if (status == 200) {
			String msg = rsp.msg;
			if (rsp.status == 200) {
				saveTask.activity.handler.sendEmptyMessage(1);
			} else {
				saveTask.activity.handler.sendEmptyMessage(3);
			}

		} else {
			String msg = MakeMcardActivity.wfresult;
			saveTask.activity.handler.sendEmptyMessage(3);
		}
	}

}
