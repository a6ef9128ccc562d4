/*
 * Toggles a label's selection in LabelActivity and stores the state in the label's id. White means
 * unselected; otherwise the id holds the colour that cityConfig.labeltypecolors gives for the
 * label's name. selectedLabels keeps the names of the selected labels.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class LabelItemClickListener implements AdapterView.OnItemClickListener {
	final LabelActivity activity;
	LabelItemClickListener(LabelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int rgb = Color.parseColor("#ffffff");
		// A white item is unselected: selecting it gives it the colour of its label type
		if (activity.typeAdapter.getLabels().get(position).getId() == rgb) {
			activity.selectedLabels.add(activity.typeAdapter.getLabels().get(position).getName());
			// The name must be a key in labeltypecolors, because a missing key gives null and
			// intValue then throws.
			int color = activity.cityConfig.labeltypecolors.get(activity.typeAdapter.getLabels().get(position).getName()).intValue();
			activity.typeAdapter.getLabels().get(position).setId(color);
			activity.typeAdapter.notifyDataSetChanged();

		} else {
			if (activity.selectedLabels.size() > 0) {
				for (int i = 0; i < activity.selectedLabels.size(); i++) {
					if (activity.selectedLabels.get(i).equals(activity.typeAdapter.getLabels().get(position).getName()))
						activity.selectedLabels.remove(i);
				}
			}
			// Setting the id back to white marks the label unselected for the next tap.
			activity.typeAdapter.getLabels().get(position).setId(rgb);
			activity.typeAdapter.notifyDataSetChanged();

		}
	}
}
