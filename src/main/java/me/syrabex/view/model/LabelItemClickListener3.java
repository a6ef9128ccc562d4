/*
 * Toggles a share label on tap. Each label's id doubles as its displayed color: white means
 * unselected and any other value means selected. The names of selected labels are kept in the
 * activity's selectedLabelNames.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class LabelItemClickListener3 implements AdapterView.OnItemClickListener {
	final MDShareLabelActivity activity;
	LabelItemClickListener3(MDShareLabelActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		//添加标签颜色
		int color_white = Color.parseColor("#ffffff");  // white
		// parseColor("#ffffff") gives opaque white, 0xFFFFFFFF.
		if(activity.labelAdapter.getLabels().get(position).getId()==color_white){        // if it's not selected 
			activity.selectedLabelNames.add(activity.labelAdapter.getLabels().get(position).getName());
			// The label's color is looked up by its name in cityConfig.labeltypecolors, and
			// intValue is called on the result, so the map needs an entry for every label name.
			activity.labelAdapter.getLabels().get(position).setId(activity.cityConfig.labeltypecolors.get(activity.labelAdapter.getLabels().get(position).getName()).intValue());
			activity.labelAdapter.notifyDataSetChanged();
		}else{
			if(activity.selectedLabelNames.size()>0){
				for (int i = 0; i < activity.selectedLabelNames.size(); i++) {
					if(activity.selectedLabelNames.get(i).equals(activity.labelAdapter.getLabels().get(position).getName())){
						activity.selectedLabelNames.remove(i);
					}
				}
			}
			// Deselecting removes matching names from selectedLabelNames and resets the id to
			// white.
			activity.labelAdapter.getLabels().get(position).setId(color_white);
			activity.labelAdapter.notifyDataSetChanged();
		}
	}
}
