/*
 * Handles a tap on a day cell in the date grid. The cell's url holds a day number, which is joined
 * to AppSettings.yearMonth and parsed by the activity. A date that is not after today is rejected
 * with a toast. Otherwise it becomes the selected date, and the first time it is picked it is also
 * added to selectedDates and the grid is redrawn.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.util.AppSettings;
import me.syrabex.util.AppUtils;

class AnnouncementDateItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementDateActivity activity;

    AnnouncementDateItemClickListener(AnnouncementDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        String selectedDate = "";
        if (!activity.dateItems.get(arg2).getUrl().equals("")) {
            // Pads one-digit days: day 7 gives yearMonth + "-07" and day 12 gives yearMonth +
            // "-12".
            if (Integer.parseInt(activity.dateItems.get(arg2).getUrl()) >= 10) {
                selectedDate = AppSettings.yearMonth + "-" + activity.dateItems.get(arg2).getUrl();
            } else {
                selectedDate = AppSettings.yearMonth + "-0" + activity.dateItems.get(arg2).getUrl();
            }
        }
        long newSelectedDate = activity.parseDate(selectedDate);

        if (newSelectedDate <= activity.today) {
            AppUtils.showToastWithDefault("", "无法选择今日或今日之前的日期");
            return;
        }
        activity.selectedDate = newSelectedDate;

        // Stays true while the date is not yet in selectedDates, so tapping the same day again
        // leaves the list and the cell unchanged.
        boolean isImmutable = true;
        for (long sDate : activity.selectedDates) {
            if (sDate == newSelectedDate) {
                isImmutable = false;
                break;
            }
        }

        if (isImmutable) {
            activity.selectedDates.add(newSelectedDate);
            activity.dateItems.get(arg2).setIndex(0);
            activity.adapter.notifyDataSetChanged();
            activity.refreshView();
        }
    }
}
