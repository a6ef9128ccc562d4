/*
 * Handles taps in the city grid of the business search screen.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一个城市：写到条件按钮上，收起面板，重新查找
 */
class CityGridItemClickListener implements AdapterView.OnItemClickListener {
	final BNSearchActivity activity;

	CityGridItemClickListener(BNSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.addressSelected = true;
		activity.addressBtn.setText(activity.cityItems.get(position).getName());
		activity.hideFilterPanels();
		// Runs after the panels are hidden and the city is already shown on the button.
		SearchClickListener.reload(activity);
	}
}
