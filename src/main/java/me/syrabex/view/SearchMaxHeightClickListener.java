/*
 * Clears AppState's pendingCount, then opens SelectHeightActivity with index 1 under request code
 * 104. The minimum-height picker uses index 0 and request code 106.
 */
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
		Intent intent = new Intent();
		intent.putExtra("index", 1);
		intent.setClass(SearchActivity.mContext, SelectHeightActivity.class);
		activity.startActivityForResult(intent, 104);
	}

}
