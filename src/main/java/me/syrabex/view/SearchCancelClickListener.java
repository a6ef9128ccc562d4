/*
 * On cancel, calls shutDown with the clicked view, then syncSexChecked, then closes the panel with
 * toggleSearchPanel(false), and refreshes the condition labels last.
 */
package me.syrabex.view;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.shutDown(v);
		activity.syncSexChecked();
		activity.toggleSearchPanel(false);
		activity.refreshConditionLabels();
	}
}
