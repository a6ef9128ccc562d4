/*
 * Maps a tap on the chosen-label grid to its OptionItem; only items whose isEnabled() is false
 * count as labels, and the remaining ones are shown through joinLabelsExcept.
 */
package me.syrabex.model_client;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.view.OptionItem;

// A selected memo label is removed; an empty place does nothing.
class SelectedItemClickListener implements AdapterView.OnItemClickListener {
	final SetLableActivity activity;

	SelectedItemClickListener(SetLableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OptionItem item = activity.selectedAdapter.getTags().get(position);
		if (!item.isEnabled()) {
			activity.showLabels(activity.joinLabelsExcept(item.getLabel()));
		}
	}
}
