/*
 * Calls notifyDataSetChanged on the search activity's announcementAdapter;
 * SearchEmployStateEventListener posts it with runOnUiThread.
 */
package me.syrabex.view;

class SearchNoticeRefreshRunnable implements Runnable{
	final SearchEmployStateEventListener employStateEventListener;

	SearchNoticeRefreshRunnable(SearchEmployStateEventListener employStateEventListener){
		this.employStateEventListener = employStateEventListener;
	}
	
	@Override
	public void run() {
		employStateEventListener.activity.announcementAdapter
		.notifyDataSetChanged();
	}
	
};
