/*
 * Opens the search panel when the view gains focus; losing focus leaves the panel as it is.
 */
package me.syrabex.view;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final SearchActivity activity;

	SearchFocusChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			activity.toggleSearchPanel(true);
	}
}
