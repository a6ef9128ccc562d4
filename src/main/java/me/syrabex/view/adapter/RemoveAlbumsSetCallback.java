/*
 * Receives the answer to a removal started by RemoveAlbumsSetClickListener. Through the adapter's
 * activity, it runs one of three actions on the UI thread: remove the row at the stored position,
 * toast the returned message, or show a network error.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.DeleteAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class RemoveAlbumsSetCallback implements TaskCallback {
	RemoveAlbumsSetCallback(final RemoveAlbumsSetClickListener owner, final int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onTaskResult(final int statusCode, final BaseResponse response) {
		if (statusCode == 200) {
			DeleteAlbumsSetResponse deleteAlbumsSetResponse = (DeleteAlbumsSetResponse) response;
			
			if (deleteAlbumsSetResponse.status == 200) {
				// owner.owner is the MyAlbumsAdapter that the click listener was created for.
				owner.owner.activity.runOnUiThread(new RemoveAlbumsSetRunnable(this, position));
			} else {
				owner.owner.activity.runOnUiThread(new ShowDeleteResponseRunnable(this, deleteAlbumsSetResponse));
			}
		} else {
			owner.owner.activity.runOnUiThread(new ShowNetworkErrorRunnable4(this));
		}
	}
	
	final RemoveAlbumsSetClickListener owner;
	private final int position;
}
