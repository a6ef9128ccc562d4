package me.syrabex.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final RecentlyActionActivity.NoticeGroupAdapter outer;

	EmptyClickListener(RecentlyActionActivity.NoticeGroupAdapter adapter) {
		this.outer = adapter;
	}

	@Override
	public void onClick(View view) {
	}
}
