/*
 * Receives a user-info response for the host listener. When the HTTP status is 200 and a response
 * exists, it opens ShareAlbumsSetActivity from the host's activity with the body as the "user"
 * extra. The dialog is dismissed on both paths.
 */
package me.syrabex.view;

import android.app.Dialog;
import android.content.Intent;

import com.model.main.data.user.GetUserInfoResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ShareUserCallback implements TaskCallback {
	private final Dialog dialog;
	final AlbumSetFollowClickListener host;

	ShareUserCallback(AlbumSetFollowClickListener host_, Dialog dialog_) {
		this.host = host_;
		this.dialog = dialog_;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse baseResponse) {
		GetUserInfoResponse response_ = (GetUserInfoResponse) baseResponse;
		// The early return keeps a null response from being dereferenced.
		if (statusCode != 200 || response_ == null) {
			this.dialog.dismiss();
			return;
		}

		Intent intent = new Intent();
		intent.setClass(this.host.activity, ShareAlbumsSetActivity.class);
		intent.putExtra("user", response_.body);
		this.host.activity.startActivity(intent);
		this.dialog.dismiss();
	}
}
