/*
 * A SurfaceView that tracks whether its own surface currently exists by registering itself as its
 * holder's callback, so isSurfaceReady can report it. setSurfaceSize fixes the surface buffer size
 * and records it in the public width and height fields.
 */
package com.letv.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldanex.player.PlayerLog;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "libMediaPlayer";

	private boolean surfaceReady = false;

	public int width = 0;
	public int height = 0;

	public VideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Media overlay places this surface above other SurfaceViews in the window while staying
		// behind the window itself.
		setZOrderMediaOverlay(true);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}

	public void setSurfaceSize(int width, int height) {
		getHolder().setFixedSize(width, height);

		this.width = width;
		this.height = height;
	}

	/**
	 * 判断当前surface是否就绪
	 */
	public boolean isSurfaceReady() {
		return surfaceReady;
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		logSurface("surfaceCreated ");
		// True only between surfaceCreated and surfaceDestroyed.
		surfaceReady = true;
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		logSurface("surface destory");
		surfaceReady = false;
	}

	/**
	 * 打印日志
	 * @param msg
	 */
	private void logSurface(String msg) {
		PlayerLog.log(TAG, "[surfaceView]" + msg);
	}
}
