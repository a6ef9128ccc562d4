/*
 * Stops the spinners on both PiazzaActivity lists. It runs 4000 ms after a refresh starts, whether
 * or not the reply has arrived.
 */
package me.syrabex.view;

class StopRefreshRunnable2 implements Runnable {
	final PiazzaRefreshListener outer;

	StopRefreshRunnable2(PiazzaRefreshListener refreshListener) {
		this.outer = refreshListener;
	}

	@Override
	public void run() {
		outer.activity.newRefresh.setRefreshing(false);
		outer.activity.attentionRefresh.setRefreshing(false);
	}
}
