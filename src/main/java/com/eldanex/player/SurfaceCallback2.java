/*
 * Forwards surface lifecycle events from the holder that StreamingPlayer2 registers it on to that
 * player. Creation restores video and the render thread, destruction clears the renderer, and size
 * changes pass the new dimensions to setSize.
 */
package com.eldanex.player;

import android.view.SurfaceHolder;

class SurfaceCallback2 implements SurfaceHolder.Callback {

	final StreamingPlayer2 player;

	SurfaceCallback2(StreamingPlayer2 streamingPlayer) {
		player = streamingPlayer;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.log("surface destory");
		player.onSurfaceDestroyed("cause by ssurface Destroyed");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.log("surfaceCreated ");
		player.restoreVideoResource();
	}

	@Override
	public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1,
			int paramInt2, int paramInt3) {
		player.log("surfaceChanged w = " + paramInt2 + ", h = " + paramInt3);
		if (this != null) {
			// In the SurfaceHolder.Callback signature, the second and third ints are the new width
			// and height, and the first is the pixel format.
			player.setSize(paramInt2, paramInt3);
		}
	}

}
