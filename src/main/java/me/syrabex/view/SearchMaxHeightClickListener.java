package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchMaxHeightClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchMaxHeightClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		AppState.getInstance().pendingCount = null;
		Intent localIntent = new Intent();
		localIntent.putExtra("index", 1);
		localIntent.setClass(SearchActivity.mContext, SelectHeightActivity.class);
		activity.startActivityForResult(localIntent, 104);
	}

}
