/*
 * Opens SelectAnncTypeActivity under request code 102, passing the announcement type names as the
 * "list" extra.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class SearchAnncTypeClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchAnncTypeClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(SearchActivity.mContext, SelectAnncTypeActivity.class);
		ArrayList typeNames = new ArrayList();
		// A fixed entry goes first, so annTypeNames entry i lands at position i+1. annTypeNames
		// must be non-null here.
		typeNames.add("全部通告");
		typeNames.addAll(SearchActivity.annTypeNames);
		intent.putStringArrayListExtra("list", typeNames);
		activity.startActivityForResult(intent, 102);
	}
}
