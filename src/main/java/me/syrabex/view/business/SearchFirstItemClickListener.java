/*
 * When a city is picked, it is shown on the address button and the models are reloaded if the
 * filters allow it.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

// city grid: filter by the picked city
class SearchFirstItemClickListener implements AdapterView.OnItemClickListener {
	final SelectMDforSearchActivity activity;

	SearchFirstItemClickListener(SelectMDforSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.addressButton.setText(activity.cityItems.get(position).getName());
		activity.addressSelected = true;
		activity.refreshFilterState();
		// A reload runs only when refreshFilterState leaves filterState at 0 and needsLoad is set.
		// Clearing needsLoad first stops a second tap from starting another load.
		if (activity.filterState == 0) {
			if (activity.needsLoad) {
				activity.needsLoad = false;
				activity.reloadUsers();
			}
		}
	}
}
