/*
 * Makes the list on MentionNowActivity single-select: each tap replaces the activity's selection
 * and passes the new selection to its adapter.
 */
package me.syrabex.view.moneypackge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MentionNowItemClickListener implements OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Clearing first means the toggle starts from an empty selection, so any earlier choice is
		// dropped before the tapped row is toggled.
		activity.selectedPositions.clear();
		activity.toggleSelection(position);
		activity.adapter.updateSelectedPositions(activity.selectedPositions);
	}

	MentionNowItemClickListener(MentionNowActivity activity) {
		this.activity = activity;
	}

	final MentionNowActivity activity;
}
