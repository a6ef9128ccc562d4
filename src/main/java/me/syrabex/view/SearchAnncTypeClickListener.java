package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class SearchAnncTypeClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchAnncTypeClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(SearchActivity.mContext, SelectAnncTypeActivity.class);
		ArrayList localArrayList = new ArrayList();
		localArrayList.add("全部通告");
		localArrayList.addAll(SearchActivity.annTypeNames);
		localIntent.putStringArrayListExtra("list", localArrayList);
		activity.startActivityForResult(localIntent, 102);
	}
}
