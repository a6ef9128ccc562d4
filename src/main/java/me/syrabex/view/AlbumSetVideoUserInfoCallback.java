/*
 * Receives the owner's user info for sharing: with a body it starts the share screen with the user
 * in the user extra, and in either case it closes the dialog.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;

import com.model.main.data.user.GetUserInfoResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetVideoUserInfoCallback implements TaskCallback {

	final AlbumSetVideoShareClickListener callback;
	private final Dialog dialog;
	
	AlbumSetVideoUserInfoCallback(final AlbumSetVideoShareClickListener callback, final Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}
	
	@Override
	public void onTaskResult(int code, BaseResponse result) {
		GetUserInfoResponse response = (GetUserInfoResponse) result;
		// A missing response or body ends here, before any intent is built, so no screen is
		// started.
		if (response == null || response.body == null) {
			dialog.dismiss();
			return;
		}
		Intent it = new Intent();
		it.setClass(callback.activity, ShareAlbumsSetActivity.class);
		it.putExtra("user", response.body);
		callback.activity.startActivity(it);
		dialog.dismiss();
	}
}
