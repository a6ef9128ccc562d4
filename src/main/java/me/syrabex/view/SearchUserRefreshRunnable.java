package me.syrabex.view;

/**
 * Calls notifyDataSetChanged on the search activity's userAdapter; SearchFriendStateEventListener
 * posts it with runOnUiThread.
 */
class SearchUserRefreshRunnable implements Runnable{
	final SearchFriendStateEventListener searchFriendStateEventListener;

	SearchUserRefreshRunnable(SearchFriendStateEventListener searchFriendStateEventListener){
		this.searchFriendStateEventListener = searchFriendStateEventListener;
	}
	
	@Override
	public void run() {
		searchFriendStateEventListener.activity.userAdapter
		.notifyDataSetChanged();
	}
	
};
