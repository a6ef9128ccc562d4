/*
 * Starts a home data reload on pull-to-refresh and schedules StopRefreshRunnable to hide the
 * spinner 4000 ms later, whether or not the load has finished by then.
 */
package me.syrabex.view;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final HomePageActivity activity;
	
	HomeRefreshListener(final HomePageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadHomeData(true);
		(new Handler()).postDelayed(new StopRefreshRunnable(this), 4000L);
	}
}
