/*
 * Clears AppState's pendingExtra, then opens SelectCupActivity under request code 105, whose
 * result comes back to the search activity's onActivityResult.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchCupClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCupClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AppState.getInstance().pendingExtra = null;
		Intent intent = new Intent();
		intent.setClass(SearchActivity.mContext, SelectCupActivity.class);
		activity.startActivityForResult(intent, 105);
	}
}
