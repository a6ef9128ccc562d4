/*
 * Posted 5000 ms after a pull on the model list; it hides that list's spinner and then reloads the
 * home data.
 */
package me.syrabex.view.business;

class StopUserRefreshRunnable implements Runnable {
	final HomeRefreshListener owner;

	StopUserRefreshRunnable(HomeRefreshListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.modelSwipeLayout.setRefreshing(false);
		owner.activity.loadHomeData();
	}
}
