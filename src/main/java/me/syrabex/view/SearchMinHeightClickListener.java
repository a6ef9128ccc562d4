/*
 * Clears AppState's pendingCount, then opens SelectHeightActivity with index 0 under request code
 * 106. The maximum-height picker uses index 1 and request code 104.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SearchMinHeightClickListener implements View.OnClickListener {
	final SearchActivity activity;
	SearchMinHeightClickListener(SearchActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		AppState.getInstance().pendingCount = null;
		Intent intent = new Intent();
		intent.putExtra("index", 0);
		intent.setClass(SearchActivity.mContext, SelectHeightActivity.class);
		activity.startActivityForResult(intent, 106);
	}

}
