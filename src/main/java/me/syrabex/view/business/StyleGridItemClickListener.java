/*
 * Sets styleSelected and the button text before SearchClickListener.reload runs. position indexes
 * styleItems directly, so the grid must list styleItems in that order.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个风格：写到条件按钮上，收起面板，重新查找
 */
class StyleGridItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	StyleGridItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.styleSelected = true;
		activity.styleBtn.setText(activity.styleItems.get(position).getName());
		activity.hideFilterPanels();
		SearchClickListener.reload(activity);
	}
}
