/*
 * Handles a pick in the type options. It marks the type filter as chosen, shows the picked item's
 * name on the type button, refreshes the filter views and reloads the search through
 * SearchClickListener.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个类型：写到条件按钮上，收起面板，重新查找
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	TypeItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typeSelected = true;
		activity.typeButton.setText(activity.typeItems.get(position).getName());
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
