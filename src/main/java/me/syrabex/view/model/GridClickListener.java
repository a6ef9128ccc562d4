/*
 * Keeps one highlighted calendar cell in MDWorkActivity.selectedItem: the previous cell gets the
 * plain background back and the tapped cell gets the selected one.
 */
package me.syrabex.view.model;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;

// a tap on a day of the calendar marks it and shows that day's notices
class GridClickListener implements AdapterView.OnItemClickListener {
    final MDWorkActivity activity;

    GridClickListener(MDWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.selectedItem != null) {
            activity.selectedItem.setBackgroundResource(R.drawable.rili_bg);
        }
        // The background view is looked up inside the tapped cell and must exist as an
        // AppGridListItem.
        activity.selectedItem = (AppGridListItem) view.findViewById(R.id.lly_view_bg);
        activity.selectedItem.setBackgroundResource(R.drawable.rili_bg_select);
        String day = activity.itemList.get(position).getUrl();
        // Cells with an empty day are highlighted too, but selectedDate, the date text and the
        // notices stay unchanged.
        if (day.equals("")) {
            return;
        }
        // Joins AppSettings.currentMonth and the cell's day text, read from getUrl, with a hyphen
        // before parsing to milliseconds.
        activity.selectedDate = activity.parseDateToMillis(AppSettings.currentMonth + "-" + day);
        // Shows month/day without zero padding.
        activity.dateText.setText(MDWorkActivity.parseTime("M/d", activity.selectedDate));
        activity.showNoticesForDate(activity.selectedDate);
    }
}
