/*
 * Saves the bank name of the tapped row into AppState's pendingButton, then closes
 * CarListActivity.
 */
package me.syrabex.view.moneypackge;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class CarListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CarListActivity activity;
	
	CarListItemClickListener(CarListActivity activity) {
		this.activity = activity;
	}
		
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes bankNames directly, so the rows must follow that list's order.
			AppState.getInstance().pendingButton = activity.bankNames.get(position);
			activity.finish();
		}
	
}
