/*
 * UI-thread step of the event listener that redraws the activity's list.
 */
package me.syrabex.view.model;

class EventRefreshTask implements Runnable {

	final EventRefreshListener owner;
	
	EventRefreshTask(EventRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refreshList();
	}
	
}
