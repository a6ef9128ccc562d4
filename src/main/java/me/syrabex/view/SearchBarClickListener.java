/*
 * Opens the search panel whenever the search bar is clicked, by calling toggleSearchPanel with
 * true.
 */
package me.syrabex.view;

import android.view.View;

class SearchBarClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBarClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.toggleSearchPanel(true);
	}
}
