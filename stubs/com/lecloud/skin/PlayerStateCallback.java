/* Stand-in for the LeCloud player skin's com.lecloud.skin.PlayerStateCallback: the player reports its states here. */
package com.lecloud.skin;

public interface PlayerStateCallback {
	/** The video is loaded and about to play. */
	int PLAYER_PREPARED = 2;
	/** Playing. */
	int PLAYER_PLAYING = 3;
	/** Paused. */
	int PLAYER_PAUSED = 4;
	/** Played to the end. */
	int PLAYER_COMPLETED = 5;
	/** The video could not be played; data: what, extra. */
	int PLAYER_ERROR = 6;
	/** Stopped and released (destroyVideo). */
	int PLAYER_STOPPED = 7;

	void onStateChange(int state, Object... data);
}
