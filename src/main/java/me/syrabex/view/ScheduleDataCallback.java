/*
 * Handles the schedule notice list response for ScheduleActivity. It stores the server message and
 * the per-day calendar states on the activity. It replaces the activity's works and AppState's
 * notices, then reschedules alarms and saves the user cache. Finally it tells the activity's
 * handler which outcome to show.
 */
package me.syrabex.view;

import com.google.gson.JsonElement;
import com.model.main.data.guest.GetModelNoticeListResponse;
import com.model.main.entities.Notice;

import java.util.ArrayList;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ScheduleDataCallback implements TaskCallback {

	final ScheduleActivity activity;

	ScheduleDataCallback(ScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int statusCode, BaseResponse response) {
		GetModelNoticeListResponse resp = (GetModelNoticeListResponse) response;
		if (statusCode == 200) {
			// resp.msg is kept in selectedDate because ScheduleHandler shows it as the toast text
			// for messages 2 and 406.
			this.activity.selectedDate = resp.msg;
			if (resp.calendar != null) {
				try {
					JsonElement json = BaseResponse.toJsonTree((String) resp.calendar);
					// A calendar string that fails to parse is printed, and dateStates keeps its
					// previous value.
					this.activity.dateStates = json.getAsJsonObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (resp.status == 200) {
				this.activity.works.clear();
				this.activity.works.addAll(resp.body);

				AppState.getInstance().notices = new ArrayList<Notice>();
				AppState.getInstance().notices.addAll(resp.body);
				AppState.getInstance().rescheduleAlarms(ScheduleActivity.mContext);
				AppState.getInstance().saveUserCache();

				this.activity.handler.sendEmptyMessage(1);
			} else if (resp.status == 406 || resp.status == 405) {
				this.activity.handler.sendEmptyMessage(406);
			} else {
				this.activity.handler.sendEmptyMessage(2);
			}
		} else {
			// On an HTTP failure the stored wfresult text replaces the server message before the
			// toast.
			this.activity.selectedDate = ScheduleActivity.wfresult;
			this.activity.handler.sendEmptyMessage(2);
		}
	}

}
