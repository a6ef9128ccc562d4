/*
 * Records a picked style as the filter: the button shows that item's name, the flag is set, and
 * the search reruns.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个风格：写到条件按钮上，收起面板，重新查找
 */
class StyleItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	StyleItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.styleSelected = true;
		// position indexes styleItems directly, so the grid's adapter must list its items in the
		// same order.
		activity.styleButton.setText(activity.styleItems.get(position).getName());
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
