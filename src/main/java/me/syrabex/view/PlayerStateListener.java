/*
 * Player state callback for PlayVideoActivity whose onStateChange ignores every state and extra
 * value it receives.
 */
package me.syrabex.view;

import com.lecloud.skin.PlayerStateCallback;

class PlayerStateListener implements PlayerStateCallback {
	final PlayVideoActivity activity;

	PlayerStateListener(PlayVideoActivity playVideoActivity) {
		this.activity = playVideoActivity;
	}

	@Override
	public void onStateChange(int state, Object... extra) {

	}

}
