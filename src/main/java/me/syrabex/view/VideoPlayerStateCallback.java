/*
 * Player state listener for the photo detail screen; its handler has an empty body, so state
 * changes are ignored.
 */
package me.syrabex.view;

import com.lecloud.skin.PlayerStateCallback;

class VideoPlayerStateCallback implements PlayerStateCallback {
	final PhotoDetailActivity activity;

	VideoPlayerStateCallback(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(int state, Object... args) {
	}
}
