/*
 * Handles a tap on a hot keyword. It pins that keyword, closes the search panel and, if no load is
 * in flight, loads users from offset 0.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

class SearchHotKeyItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	SearchHotKeyItemClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.shutDown(view);
		// position indexes the static hotLabels, so the grid must show those labels in the same
		// order.
		activity.pinnedKeyword = SearchActivity.hotLabels.get(position);
		activity.toggleSearchPanel(false);
		if (activity.firstLoad == true) {
			activity.firstLoad = false;
			activity.loadUsers(0);
		}
	}

}
