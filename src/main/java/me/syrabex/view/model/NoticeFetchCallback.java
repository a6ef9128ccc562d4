/*
 * Takes the reply to MDWorkActivity's notice list request, stores its message and calendar states
 * on the activity, and reports the outcome to refreshHandler: 1 after refilling noticeResult, 406
 * for status 406 or 405, and 2 otherwise.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyNoticeListResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class NoticeFetchCallback implements TaskCallback {
    final MDWorkActivity activity;

    NoticeFetchCallback(MDWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int state, BaseResponse response) {
        GetMyNoticeListResponse r = (GetMyNoticeListResponse) response;
        // state and r.status are checked separately, so a state of 200 with another status still
        // stores msg and the calendar.
        if (state == 200) {
            activity.lastDate = r.msg;
            if (r.calendar != null) {
                // A calendar that does not parse as a JSON object is logged, and the previous
                // dateStates are kept.
                try {
                    activity.dateStates = BaseResponse.toJsonTree((String) r.calendar).getAsJsonObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (r.status == 200) {
                // The list is cleared and refilled in place, so anything holding the same list
                // object sees the new rows.
                activity.noticeResult.clear();
                activity.noticeResult.addAll(r.body);
                activity.refreshHandler.sendEmptyMessage(1);
            } else if (r.status == 406 || r.status == 405) {
                activity.refreshHandler.sendEmptyMessage(406);
            } else {
                activity.refreshHandler.sendEmptyMessage(2);
            }
        } else {
            // When the request fails, lastDate gets the shared wfresult text instead of a server
            // message.
            activity.lastDate = MDWorkActivity.wfresult;
            activity.refreshHandler.sendEmptyMessage(2);
        }
    }
}
