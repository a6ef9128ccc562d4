/*
 * A SurfaceView that acts as its own holder callback, tracks whether its surface currently exists,
 * and owns the render thread for an attached StreamingPlayer. setStreamingPlayer links the player
 * and starts the thread if the surface is already up; otherwise surfaceCreated starts it.
 * surfaceDestroyed clears the ready flag and the renderer, and surface size changes are passed to
 * the player's setSize.
 */
package com.eldanex.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

public class VideoSurfaceView extends com.letv.video.BaseVideoSurfaceView implements SurfaceHolder.Callback {
	private static final String TAG2 = "libMediaPlayer";
	private SurfaceRenderRunnable renderer;
	private StreamingPlayer player = null;
	private boolean surfaceReady2 = false;

	public VideoSurfaceView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
 		// Places this surface above other media surfaces in the same window while it stays behind
 		// the window itself.
 		setZOrderMediaOverlay(true);
		getHolder().addCallback(this);
	}

	public void setStreamingPlayer(StreamingPlayer paramStreamingPlayer) {
		player = paramStreamingPlayer;
		
		// Covers the case where the surface was created before a player was attached, because
		// restoreVideoResource did nothing then while player was null.
		if(isSurfaceReady()){
			ensureRenderThread();
		}
		
	}

	public void ensureRenderThread() {
		Log.e(TAG2, "ensureGLThread [address]"+renderer);
		// Keeps a single render thread: repeated calls while a renderer exists only log, and a new
		// SurfaceRenderRunnable is built for the current player after clearRenderer.
		if (renderer == null) {
			renderer = new SurfaceRenderRunnable(this, player);
			Thread thread = new Thread(this.renderer, "GL_Thread");
			thread.start();
		}else{
			Log.e(TAG2,"runnable is not null");
		}
	}

	@Override
	public boolean isSurfaceReady() {
		return surfaceReady2;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		log("surfaceCreated ");
		// The flag is set before restoreVideoResource, so a later setStreamingPlayer also sees the
		// surface as ready.
		this.surfaceReady2 = true;
		restoreVideoResource();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		log("surface destory");
		// Cleared before the renderer is stopped, so a player attached after destruction does not
		// start a thread on a missing surface.
		surfaceReady2 = false;
		logSurface("cause by ssurface Destroyed");
	}

	@Override
	public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1,
			int paramInt2, int paramInt3) {
		log("surfaceChanged w = " + paramInt2 + ", h = " + paramInt3);
		// Size changes that arrive before a player is attached are dropped.
		if (player != null) {
			player.setSize(paramInt2, paramInt3);
		}
	}

	public void restoreVideoResource() {
		log("restoreVideoResource");
		if (player != null) {
			player.setMuted(true);
		}

		if (player != null) {
			ensureRenderThread();
		}
	}

	public void logSurface(String cause) {
		clearRenderer(cause);
	}

	public void clearRenderer(String cause) {
		// The renderer is nulled even when requestStop returns false, so the next
		// ensureRenderThread always creates a new runnable.
		if (this.renderer != null && this.renderer.requestStop()) {
			this.renderer = null;
		}
		this.renderer = null;
	}

	final void log(String paramString) {
		PlayerLog.debug(TAG2, "[surfaceView]" + paramString);
	}

}
