package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchCupClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchCupClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		AppState.getInstance().pendingExtra = null;
		Intent localIntent = new Intent();
		localIntent.setClass(SearchActivity.mContext, SelectCupActivity.class);
		activity.startActivityForResult(localIntent, 105);
	}
}
