/*
 * Pull-to-refresh handler that reloads the first page of the current tab: 0 is attention, any
 * other value is new. It also schedules StopRefreshRunnable2 after 4000 ms to stop both spinners.
 */
package me.syrabex.view;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PiazzaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PiazzaActivity activity;

	PiazzaRefreshListener(PiazzaActivity piazzaActivity) {
		this.activity = piazzaActivity;
	}

	@Override
	public void onRefresh() {
		if (activity.currentTab == 0) {
			activity.loadAlbums(true, -1, 0);
		} else {
			activity.loadAlbums(false, -1, 0);
		}
		(new Handler()).postDelayed(new StopRefreshRunnable2(this), 4000);
	}
}
