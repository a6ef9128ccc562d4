package me.syrabex.view;

import android.view.View;

class SearchCancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCancelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.shutDown(paramView);
		activity.syncSexChecked();
		activity.toggleSearchPanel(false);
		activity.refreshConditionLabels();
	}
}
