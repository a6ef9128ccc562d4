/*
 * Stops the home page pull-to-refresh spinner; HomeRefreshListener posts this 4000 ms after a
 * refresh starts.
 */
package me.syrabex.view;

class StopRefreshRunnable implements Runnable {

	final HomeRefreshListener listener;
	
	StopRefreshRunnable(final HomeRefreshListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.refreshLayout.setRefreshing(false);
	}

}
