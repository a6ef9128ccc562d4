/*
 * Feeds the my-notice list request back to the my-work screen. The response message goes into
 * selectedState. On full success, the activity's notices list is replaced with the response body
 * before message 1; any failure sends message 2.
 */
package me.syrabex.view.business;

import com.model.main.data.business.GetMyNoticeListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class NoticeListTaskCallback implements TaskCallback {
    final BNMyWorkActivity activity;
    
    NoticeListTaskCallback(BNMyWorkActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        GetMyNoticeListResponse result = (GetMyNoticeListResponse) response;
        if (statusCode == 200) {
            this.activity.selectedState = result.msg;
            if (result.status == 200) {
                // Clearing before addAll replaces the list instead of appending, so repeated loads
                // do not duplicate notices.
                this.activity.notices.clear();
                this.activity.notices.addAll(result.body);
                this.activity.handler.sendEmptyMessage(1);
                return;
            }
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        // A failed transport has no body message, so the shared wfresult text fills selectedState
        // for the toast.
        this.activity.selectedState = BNMyWorkActivity.wfresult;
        this.activity.handler.sendEmptyMessage(2);
    }
}
