/*
 * Shows the picked type name and hides the type grid. Filtering and reloading are left to
 * onTypeSelected.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

// type grid: filter by the picked model type
class SearchSecondItemClickListener implements AdapterView.OnItemClickListener {
	final SelectMDforSearchActivity activity;

	SearchSecondItemClickListener(SelectMDforSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typeButton.setText(activity.typeItems.get(position).getName());
		activity.typeGrid.setVisibility(View.GONE);
		activity.onTypeSelected();
	}
}
