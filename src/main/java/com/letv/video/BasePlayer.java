/*
 * Declares the playback contract a player implements: lifecycle and pause/resume control, seeking
 * and position queries, video size and buffering queries, display through a SurfaceView, and a
 * status listener. BasePlayer has no fields and both constructors have empty bodies, so all
 * playback state lives in subclasses.
 */
package com.letv.video;

import android.view.SurfaceView;

public abstract class BasePlayer {
	public BasePlayer() {}

	public BasePlayer(String dataSource, int type, int startBufferTime, int maxBufferTime, int timeout,
			int replyPacketSize, int packetSize, String prefix, String token) {}

	public abstract boolean start();

	public abstract boolean isPlaying();

	public abstract void stop();

	public abstract void release();

	public abstract void reset();

	public abstract void seekTo(float pos);

	public abstract void pause();

	public abstract void resume();

	public abstract float getPosition();

	public abstract long getDuration();

	public abstract int getBufferProgress();

	public abstract float getVideoWidth();

	public abstract float getVideoHeight();

	public abstract void setSize(int width, int height);

    public abstract void setSurfaceView(SurfaceView view);
	
	public abstract void setListener(VideoStatusListener listener);
	
	public abstract void setMuted(boolean value);
	
	public abstract void setLooping(boolean value);
}
