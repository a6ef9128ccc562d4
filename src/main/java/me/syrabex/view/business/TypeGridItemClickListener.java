/*
 * Follows the same steps as the style grid but for types: typeSelected is set first, and position
 * indexes typeItems directly, so the grid must show typeItems in that order.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个类型：写到条件按钮上，收起面板，重新查找
 */
class TypeGridItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	TypeGridItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typeSelected = true;
		activity.typeBtn.setText(activity.typeItems.get(position).getName());
		activity.hideFilterPanels();
		SearchClickListener.reload(activity);
	}
}
