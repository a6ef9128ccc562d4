/*
 * Receives the result of a favourite request for one album of a UserAlbumsAdapter and posts one
 * Runnable to the activity's UI thread. It posts a network-error task when the callback token is
 * not 200 and an error task when the response status is not 200. Otherwise it posts a success task
 * with the album position.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.FavAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class FavAlbumsSetCallback implements TaskCallback {
	final UserAlbumsAdapter owner;
	private final int position;

	FavAlbumsSetCallback(UserAlbumsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onTaskResult(int callbackToken, BaseResponse response) {
		if (callbackToken != 200) {
			owner.activity.runOnUiThread(new FavAlbumsSetNetworkErrorTask(this));
			return;

		}
		FavAlbumsSetResponse setResponse = (FavAlbumsSetResponse) response;
		if (setResponse.status != 200) {
			owner.activity.runOnUiThread(new FavAlbumsSetErrorTask(this, setResponse));
			return;

		}

		owner.activity.runOnUiThread(new FavAlbumsSetSuccessTask(this, position, setResponse));
	}
}
