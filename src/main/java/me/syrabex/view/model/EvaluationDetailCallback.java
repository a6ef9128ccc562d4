/*
 * Handles the notice-detail reply for the evaluation screen by storing state on the activity and
 * posting a code to its handler. With transport code 200, msg goes into activity.message, and
 * status 200 stores body as activity.notice before posting 1, so the handler already sees the
 * notice. Status 405 or 406 posts 406, and other statuses post 2. A transport code other than 200
 * posts 2 with the wfresult text.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetNoticeDetailResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class EvaluationDetailCallback implements TaskCallback {
	
	final EvaluationBusinessActivity activity;

	
	EvaluationDetailCallback(EvaluationBusinessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTaskResult(int taskResult, BaseResponse response) {
		
		GetNoticeDetailResponse noticeDetail = (GetNoticeDetailResponse)response;
		
		if (taskResult==200) {
			this.activity.message = noticeDetail.msg;
			if (noticeDetail.status==200) {
				// Set before the message is posted, so whatever handles code 1 can rely on notice.
				this.activity.notice = noticeDetail.body;
				this.activity.handler.sendEmptyMessage(1);
			}else if(noticeDetail.status==406 || noticeDetail.status==405)
			{
				this.activity.handler.sendEmptyMessage(406);
			}else {
				this.activity.handler.sendEmptyMessage(2);
			}
			
		}else {
			this.activity.message = EvaluationBusinessActivity.wfresult;
			this.activity.handler.sendEmptyMessage(2);
		}
		
	}

}
