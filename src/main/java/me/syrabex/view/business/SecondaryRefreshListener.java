/*
 * Handles pull-to-refresh on the announcement list. After 5000 ms, SecondaryStopRefreshRunnable
 * stops the spinner and reloads the home data.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SecondaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final BNHomeActivity activity;

	SecondaryRefreshListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The Handler is tied to the looper of the thread that calls onRefresh.
		new Handler().postDelayed(new SecondaryStopRefreshRunnable(this), 5000);
	}
}
