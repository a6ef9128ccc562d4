/*
 * Posted 5000 ms after a pull on the announcement list; it hides that list's spinner and then
 * reloads the home data.
 */
package me.syrabex.view.business;

class SecondaryStopRefreshRunnable implements Runnable {
	final SecondaryRefreshListener owner;

	SecondaryStopRefreshRunnable(SecondaryRefreshListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.announcementSwipeLayout.setRefreshing(false);
		owner.activity.loadHomeData();
	}
}
