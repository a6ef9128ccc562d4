/*
 * Toggles a style label on tap, using each label's id field as its displayed colour, with white
 * meaning unselected. Selecting adds the label name to selectedLabels and takes its colour from
 * cityConfig.labeltypecolors. Deselecting removes the name and resets the colour to white. Either
 * branch calls notifyDataSetChanged so the list redraws.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class LabelItemClickListener2 implements AdapterView.OnItemClickListener {
	final LabelActivity activity;
	LabelItemClickListener2(LabelActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int rgb = Color.parseColor("#ffffff");
		// A white item is unselected: selecting it gives it the colour of its label type
		if (activity.styleAdapter.getLabels().get(position).getId() == rgb) {
			activity.selectedLabels.add(activity.styleAdapter.getLabels().get(position).getName());
			// The colour is looked up by label name; a name missing from the map yields null, and
			// intValue then throws.
			int color = activity.cityConfig.labeltypecolors.get(activity.styleAdapter.getLabels().get(position).getName()).intValue();
			activity.styleAdapter.getLabels().get(position).setId(color);
			activity.styleAdapter.notifyDataSetChanged();

		} else {
			if (activity.selectedLabels.size() > 0) {
				// Scans selectedLabels by index and removes entries equal to the tapped label's
				// name.
				for (int i = 0; i < activity.selectedLabels.size(); i++) {
					if (activity.selectedLabels.get(i).equals(activity.styleAdapter.getLabels().get(position).getName()))
						activity.selectedLabels.remove(i);
				}
			}
			activity.styleAdapter.getLabels().get(position).setId(rgb);
			activity.styleAdapter.notifyDataSetChanged();

		}
	}
}
