/*
 * Takes a tap in SelectMDforSearchActivity's style grid, shows the style's name on its button,
 * marks a style as chosen and recomputes the filter state.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

// style grid: filter by the picked style
class SearchThirdItemClickListener implements AdapterView.OnItemClickListener {
	final SelectMDforSearchActivity activity;

	SearchThirdItemClickListener(SelectMDforSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.styleButton.setText(activity.styleItems.get(position).getName());
		activity.styleSelected = true;
		activity.refreshFilterState();
		// Users reload only when the recomputed state is 0 and needsLoad is set; the flag is
		// cleared before reloadUsers runs.
		if (activity.filterState == 0) {
			if (activity.needsLoad) {
				activity.needsLoad = false;
				activity.reloadUsers();
			}
		}
	}
}
