/*
 * Handles the answer to a delete started by DeleteAlbumsSetClickListener. It posts one of three
 * actions to the activity's UI thread: remove the row at the stored position, toast the response
 * message, or show a network error.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class DeleteAlbumsSetCallback implements TaskCallback {
	DeleteAlbumsSetCallback(final DeleteAlbumsSetClickListener owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onTaskResult(final int statusCode, final BaseResponse response) {
		// Success needs both the transport status and the body's status to be 200. A 200 transport
		// with any other body status shows the returned message instead.
		if (statusCode == 200) {
			DeleteAlbumsSetResponse deleteAlbumsSetResponse = (DeleteAlbumsSetResponse) response;
			if (deleteAlbumsSetResponse.status == 200) {
				owner.adapter.activity.runOnUiThread(new RemoveDeletedSetRunnable(this, position));
			} else {
				owner.adapter.activity.runOnUiThread(new ShowDeleteResponseErrorRunnable(this, deleteAlbumsSetResponse));
			}
		} else { // network error
			owner.adapter.activity.runOnUiThread(new ShowDeleteNetworkErrorRunnable(this));
		}
	}
	
	final DeleteAlbumsSetClickListener owner;
	private final int position;
}
