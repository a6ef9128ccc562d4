/*
 * Applies the work screen's load results on the handler's thread for the three codes listed below,
 * then closes the wait dialog.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

// 1: the notices and the calendar states are loaded, 2: error, 406: the session is gone
class RefreshHandler extends Handler {
    final MDWorkActivity activity;

    RefreshHandler(MDWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // The calendar is built before the grid is set up from it, and the notices for the
            // selected date are shown last.
            activity.buildCalendar();
            activity.setupCalendarGrid();
            activity.showNoticesForDate(activity.selectedDate);
            break;
        case 2:
            AppUtils.showToastWithDefault("", activity.lastDate);
            break;
        case 406:
            AppUtils.showToastWithDefault("", activity.lastDate);
            // A lost session shows a message first and then leaves the screen through
            // exitActivity.
            activity.exitActivity(activity);
            break;
        }
        // Reached after every case, including unlisted codes, so each message closes the wait
        // dialog.
        activity.finishWaitDialog();
    }
}
