/*
 * Item click listener for a list of times. It clears SendAnnouncementActivity.timeSlots, writes
 * the picked time into the static start or end field according to the activity's flag, and
 * finishes the activity.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.view.business.SendAnnouncementActivity;

class AnnouncementTimeItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementTimeActivity activity;

    AnnouncementTimeItemClickListener(AnnouncementTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SendAnnouncementActivity.timeSlots.clear();
        // A flag of "0" sets the start time and "1" sets the end time; any other flag only clears
        // timeSlots.
        if (this.activity.flag.equals("0")) {
            SendAnnouncementActivity.pendingStartTime = this.activity.times.get(position);
        } else if (this.activity.flag.equals("1")) {
            SendAnnouncementActivity.pendingEndTime = this.activity.times.get(position);
        }
        this.activity.finish();
    }
}
