/*
 * Handles a notice-list result, typed as the model-package GetModelNoticeListResponse, for
 * ScheduleActivity. It stores msg and the parsed calendar on the activity. On status 200 it
 * refills works and the AppState notices, reschedules alarms, saves the user cache and sends
 * message 1. Status 405 or 406 becomes message 406, and other failures become message 2.
 */
package me.syrabex.view;

import com.google.gson.JsonElement;
import com.model.main.data.model.GetModelNoticeListResponse;

import java.util.ArrayList;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ScheduleNoticeListModelCallback implements TaskCallback {
	final ScheduleActivity activity;
	ScheduleNoticeListModelCallback(ScheduleActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int requestCode, BaseResponse response) {
		final GetModelNoticeListResponse e = (GetModelNoticeListResponse) response;
		if (requestCode == 200) {
			activity.selectedDate = e.msg;
			if (e.calendar != null) {
				try {
					// A failed cast, parse or getAsJsonObject is logged and leaves dateStates
					// unchanged.
					final JsonElement json = BaseResponse
							.toJsonTree((String) e.calendar);
					activity.dateStates = json.getAsJsonObject();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if(e.status == 200){
				activity.works.clear();
				activity.works.addAll(e.body);
				AppState.getInstance().notices = new ArrayList<>();
				AppState.getInstance().notices.addAll(e.body);
				AppState.getInstance().rescheduleAlarms(ScheduleActivity.mContext);
				AppState.getInstance().saveUserCache();
				activity.handler.sendEmptyMessage(1);
			}else{
				if(e.status == 406 || e.status == 405)
					activity.handler.sendEmptyMessage(406);
				else
					activity.handler.sendEmptyMessage(2);
			}
			
		} else {
			// When requestCode is not 200, no response field is read and the fallback wfresult
			// text is used instead.
			activity.selectedDate = ScheduleActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
		
	}

}
