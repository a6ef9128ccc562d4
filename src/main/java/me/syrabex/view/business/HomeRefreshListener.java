/*
 * Handles pull-to-refresh on the model list. After a 5000 ms delay, StopUserRefreshRunnable hides
 * the spinner and reloads the home data.
 */
package me.syrabex.view.business;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final BNHomeActivity activity;

	HomeRefreshListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The new Handler is bound to the calling thread's looper.
		new Handler().postDelayed(new StopUserRefreshRunnable(this), 5000);
	}
}
