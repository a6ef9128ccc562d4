/*
 * Runs on an executor thread to finish shutting down a StreamingPlayer2. It polls every 10 ms,
 * with no time limit, until readyToStop is true and a surface view is set, then calls stop and
 * release3 on that player.
 */
package com.eldanex.player;

class ForceStopTask2 implements Runnable {
	final StreamingPlayer2 player;

	ForceStopTask2(StreamingPlayer2 streamingPlayer) {
		player = streamingPlayer;
	}

	@Override
	public void run() {
		int i = 0;
		while (!player.readyToStop || player.surfaceView == null) {
			i += 10;
			try {
				Thread.sleep(10L);
				player.log("[player] waiting to stop!");
			} catch (InterruptedException paramAnonymousInterruptedException) {
				paramAnonymousInterruptedException.printStackTrace();
			}
		}
		player.log("forceStop [threadName]:" + Thread.currentThread().getName());
		player.stop();
		player.release3();
	}
}
