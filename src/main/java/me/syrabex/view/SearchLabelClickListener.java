/*
 * Clears AppState's pendingLabel and pendingTag, then opens SelectlabelActivity under request code
 * 103 for the search activity to handle.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchLabelClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchLabelClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		AppState.getInstance().pendingLabel = null;
		AppState.getInstance().pendingTag = null;
		intent.setClass(SearchActivity.mContext, SelectlabelActivity.class);
		activity.startActivityForResult(intent, 103);
	}
}
