/*
 * Handles the notice list result. On success it replaces the activity's works list with the body
 * and posts message 1. A server status of 405 or 406 posts 406, and any other failure posts 2,
 * each after a message is stored for display.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetMyNoticeListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AllNoticeCallback implements TaskCallback {

	final AllNoticeActivity activity;

	AllNoticeCallback(AllNoticeActivity activity) {
		this.activity = activity;
	}

	public void onTaskResult(int statusCode, BaseResponse result) {
		GetMyNoticeListResponse rst = (GetMyNoticeListResponse)result;
		if (statusCode == 200) // 请求发送成功
		{
			activity.message = rst.msg;

			if (rst.status == 200){
				
				// Clearing before addAll replaces the list rather than appending, so a repeated
				// fetch does not duplicate notices.
				activity.works.clear();
				activity.works.addAll(rst.body);
				activity.handler.sendEmptyMessage(1);
	
			} else {
				
				if (rst.status == 406 || rst.status == 405){
					activity.handler.sendEmptyMessage(406);
				} else {
					activity.handler.sendEmptyMessage(2);
				}
			}
		} else {
			activity.message = AllNoticeActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}

}
