/*
 * Handles taps on a calendar grid cell: moves the highlight to the tapped cell, turns the cell's
 * day number into a month-day string, and asks ScheduleActivity to list the notices for that day.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.model.AppGridListItem;

class CalendarItemClickListener implements OnItemClickListener {

	final ScheduleActivity activity;

	CalendarItemClickListener(ScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
		// The background view inside the tapped cell is what gets highlighted, and it is kept in
		// activity.selectedItem so the next tap can reset it to the plain background.
		AppGridListItem selectItem = (AppGridListItem) view.findViewById(R.id.lly_view_bg);
		if (this.activity.selectedItem != null) {
			this.activity.selectedItem.setBackgroundResource(R.drawable.rili_bg);
			this.activity.selectedItem = selectItem;
		} else {
			this.activity.selectedItem = selectItem;
		}

		this.activity.selectedItem.setBackgroundResource(R.drawable.rili_bg_select);

		// The day number sits in the item's url field, and an empty value leaves the string empty;
		// days below 10 get a leading zero, so day 7 gives currentMonth + "-07" and day 12 gives
		// currentMonth + "-12".
		String selectedDate = "";
		if (!this.activity.gridDays.get(pos).getUrl().equals("")) {
			if (Integer.parseInt(this.activity.gridDays.get(pos).getUrl()) >= 10) {
				selectedDate = AppSettings.currentMonth + "-" + this.activity.gridDays.get(pos).getUrl();
			} else {
				selectedDate = AppSettings.currentMonth + "-0" + this.activity.gridDays.get(pos).getUrl();
			}
		}
		long selectedDateMillis = this.activity.parseDateMillis(selectedDate);

		this.activity.currentDayMillis = selectedDateMillis;
		this.activity.showNoticesForDay(this.activity.currentDayMillis);
	}

}
