/*
 * Player state callback for the video album-set screen that ignores every state change it
 * receives.
 */
package me.syrabex.view;

import com.lecloud.skin.PlayerStateCallback;

class AlbumSetVideoPlayerStateCallback implements PlayerStateCallback {

	final AlbumSetVideoDetailActivity activity;

	AlbumSetVideoPlayerStateCallback(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChange(int state, Object... objects) {
	}
}
