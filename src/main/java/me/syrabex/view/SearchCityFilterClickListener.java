/*
 * Clears AppState's pendingButton and pendingUrl, then opens SelectCityActivity with flag 1 under
 * request code 101. That request code separates its result in onActivityResult from the
 * request-100 city pick.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchCityFilterClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchCityFilterClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AppState.getInstance().pendingButton = null;
		AppState.getInstance().pendingUrl = null;
		Intent intent = new Intent();
		intent.setClass(SearchActivity.mContext, SelectCityActivity.class);
		intent.putExtra("flag", 1);
		activity.startActivityForResult(intent, 101);
	}

}
