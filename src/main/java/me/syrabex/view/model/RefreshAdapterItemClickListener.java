/*
 * On any item click, tells the activity's adapter that its data changed, so the visible rows are
 * rebound from the current data.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

class RefreshAdapterItemClickListener implements AdapterView.OnItemClickListener {

	final ManageCreditPhotoActivity activity;
	
	RefreshAdapterItemClickListener(ManageCreditPhotoActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		this.activity.adapter.notifyDataSetChanged();
	}

}
