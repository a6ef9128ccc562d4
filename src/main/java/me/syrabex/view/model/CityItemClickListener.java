package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个城市：写到条件按钮上，收起面板，重新查找
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final MDSearchActivity activity;

	CityItemClickListener(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The order is fixed: the flag and the button text are set first, then the filter views
		// are redrawn, then the search reloads; position indexes cityItems directly.
		activity.addressSelected = true;
		activity.addressButton.setText(activity.cityItems.get(position).getName());
		activity.updateFilterViews();
		SearchClickListener.reload(activity);
	}
}
