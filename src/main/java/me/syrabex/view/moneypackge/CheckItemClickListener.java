/*
 * Makes the list single-select: it clears CheckActivity's selected positions, toggles the tapped
 * row, and passes the result to the adapter.
 */
package me.syrabex.view.moneypackge;

import android.view.View;
import android.widget.AdapterView;

class CheckItemClickListener implements AdapterView.OnItemClickListener {
	
	final CheckActivity activity;
	
	CheckItemClickListener(CheckActivity activity) {
		this.activity = activity;
	}
		
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 当前点击只有一个
			activity.selectedPositions.clear();
			activity.toggleSelection(position);
			// The adapter receives the updated set only after the toggle, so it redraws the new
			// selection.
			activity.adapter.updateSelectedPositions(activity.selectedPositions);
		}
	
}
