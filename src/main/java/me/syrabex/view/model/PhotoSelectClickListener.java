/*
 * Adds a tapped album photo to the selection, up to four photos.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.util.AppUtils;

class PhotoSelectClickListener implements AdapterView.OnItemClickListener {
	final MakPhotoActivity activity;
	PhotoSelectClickListener(MakPhotoActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// A photo that is already selected is ignored, so no photo is added twice.
		if (activity.photoAdapter.getItems().get(position).selected) {
			return;
		}

		// Adding is allowed while the selection holds 0 to 3 items: with 3 the fourth is added,
		// and with 4 the toast shows. The same item object is held by both adapters.
		if (activity.selectAdapter.getItems().size()<=3) {
			activity.photoAdapter.getItems().get(position).selected=true;
			activity.selectAdapter.getItems().add(activity.photoAdapter.getItems().get(position));
			activity.selectAdapter.notifyDataSetChanged();
		}else{
			AppUtils.showToastWithDefault("", "最多选择4张图片");
		}
	}
}
