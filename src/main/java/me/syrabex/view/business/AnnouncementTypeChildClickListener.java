/*
 * Handles a tap on a subtype row. It records the chosen type and subtype on the activity, then
 * copies them into the notice being composed or into the user's price entry, depending on the
 * activity's mode, and closes the activity. The group position indexes typeNames, and each name
 * there is the key for that group's subtype list in subTypesMap.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.ExpandableListView;

import me.syrabex.util.AppUtils;
import me.syrabex.view.model.PricesActivity;

	class AnnouncementTypeChildClickListener implements ExpandableListView.OnChildClickListener {
		final AnnouncementTypeActivity activity;

		AnnouncementTypeChildClickListener(AnnouncementTypeActivity activity){
			this.activity = activity;
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Both selection fields are overwritten before the empty check, so they change
				// even when the activity stays open.
				activity.selectedSubType = activity.subTypesMap.get(activity.typeNames.get(groupPosition)).get(childPosition);
				activity.selectedType = activity.typeNames.get(groupPosition);
				
				// An empty subtype string only shows a toast and keeps the activity open for
				// another choice.
				if(activity.selectedSubType.equals("")){
					AppUtils.showToastWithDefault("", "请选择通告类型");
				}else{
					// Mode "0" writes to the static SendAnnouncementActivity.currentNotice, and
					// "1" writes to the static PricesActivity.userPrice; a null or other mode
					// writes nowhere but still finishes.
					if(activity.mode !=null){
						if(activity.mode.equals("0")){
							SendAnnouncementActivity.currentNotice.Type = activity.selectedType;
							SendAnnouncementActivity.currentNotice.SubType = activity.selectedSubType;
						}else if(activity.mode.equals("1")){
							PricesActivity.userPrice.Type = activity.selectedType;
							PricesActivity.userPrice.SubType = activity.selectedSubType;
						}
					}
					activity.finish();
				}
			
			// Returning true marks the click as consumed.
			return true;
		}
	}
