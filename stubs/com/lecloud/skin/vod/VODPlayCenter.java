/*
 * Stand-in for the LeCloud player skin's com.lecloud.skin.vod.VODPlayCenter (video on demand). It plays the video
 * that the stand-in upload (com.braroto.sdk.BraroToV1) stored at the backend, from
 * <model.server>/letv/play/<video_unique>, in a VideoView, and reports the player's states to the
 * PlayerStateCallback. Tapping the view pauses and resumes.
 */
package com.lecloud.skin.vod;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.lecloud.skin.PlayerStateCallback;

public class VODPlayCenter {

	private final FrameLayout playerView;
	private final VideoView videoView;
	private final boolean fullScreenEnabled;
	private PlayerStateCallback callback;
	private boolean autoPlay = true;

	public VODPlayCenter(Context context, boolean fullScreenEnabled) {
		this.fullScreenEnabled = fullScreenEnabled;
		playerView = new FrameLayout(context);
		videoView = new VideoView(context);
		playerView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				report(PlayerStateCallback.PLAYER_PREPARED);
				if (autoPlay) {
					videoView.start();
					report(PlayerStateCallback.PLAYER_PLAYING);
				}
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				report(PlayerStateCallback.PLAYER_COMPLETED);
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				report(PlayerStateCallback.PLAYER_ERROR, what, extra);
				return true;
			}
		});
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					videoView.pause();
					report(PlayerStateCallback.PLAYER_PAUSED);
				} else {
					videoView.start();
					report(PlayerStateCallback.PLAYER_PLAYING);
				}
			}
		});
	}

	/** A player of a given size: width and height of the video area in pixels, viewWidth its layout width. */
	public VODPlayCenter(Context context, boolean fullScreenEnabled, int width, int height, int viewWidth) {
		this(context, fullScreenEnabled);
		playerView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, height));
		playerView.setMinimumWidth(width);
	}

	public View getPlayerView() {
		return playerView;
	}

	public boolean isFullScreenEnabled() {
		return fullScreenEnabled;
	}

	public void setPlayerStateCallback(PlayerStateCallback callback) {
		this.callback = callback;
	}

	/** Plays the cloud video vu of user uu; key and the last argument (a password) are not needed by the stand-in. */
	public void playVideo(String uu, String vu, String key, String title, String password) {
		playVideo(uu, vu, key, title, password, true);
	}

	public void playVideo(String uu, String vu, String key, String title, String password, boolean autoPlay) {
		this.autoPlay = autoPlay;
		if (vu == null || vu.length() == 0) {
			report(PlayerStateCallback.PLAYER_ERROR, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			return;
		}
		videoView.setVideoURI(Uri.parse(baseUrl() + "letv/play/" + Uri.encode(vu)));
	}

	public void destroyVideo() {
		videoView.stopPlayback();
		report(PlayerStateCallback.PLAYER_STOPPED);
	}

	private void report(int state, Object... data) {
		if (callback != null) {
			callback.onStateChange(state, data);
		}
	}

	private static String baseUrl() {
		String base = System.getProperty("model.server", "");
		if (base.length() > 0 && !base.endsWith("/")) {
			base = base + "/";
		}
		return base;
	}
}
