/*
 * Runs ScheduleActivity's UI updates for the codes its callbacks send. Code 1 rebuilds the
 * calendar and week view and lists the notices for currentDayMillis, 2 shows selectedDate as a
 * toast, and 406 shows it and then exits.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class ScheduleHandler extends Handler {

	final ScheduleActivity activity;

	ScheduleHandler(ScheduleActivity activity) {
		// The no-argument Handler constructor binds to the Looper of the creating thread, so
		// messages are handled on that thread.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// init top day
			this.activity.buildCalendar();
			this.activity.bindWeekAdapter();
			this.activity.showNoticesForDay(this.activity.currentDayMillis);
			break;
		case 2:
			AppUtils.showToastWithDefault("", this.activity.selectedDate);
			break;
		case 406:
			AppUtils.showToastWithDefault("", this.activity.selectedDate);
			this.activity.exitActivity(this.activity);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
