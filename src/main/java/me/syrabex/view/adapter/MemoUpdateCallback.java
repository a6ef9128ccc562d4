/*
 * Handles the server reply for a memo change. On status 200 it stores the memo on the notice and
 * posts MemoUpdateTask with the row view to the UI thread; any other status shows a failure
 * dialog. Any exception, such as a reply of another type, is caught and ignored, so nothing is
 * shown.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.model.UpdateNoticeResponse;
import com.model.main.entities.Notice;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;

class MemoUpdateCallback implements TaskCallback {
	private final Notice notice;
	private final String memo;
	final MemoOkListener parent;
	private final View v;

	MemoUpdateCallback(MemoOkListener parent, Notice notice, String memo, View v) {
		this.parent = parent;
		this.notice = notice;
		this.memo = memo;
		this.v = v;
	}

	@Override
	public void onTaskResult(int returnCode, BaseResponse result) {
		try {
			UpdateNoticeResponse res = (UpdateNoticeResponse) result;
			if (res.status == 200) {
				notice.AlarmTime = notice.AlarmTime;
				notice.Memo = memo;

				// 切换到UI线程
				parent.parent.adapter.activity.runOnUiThread(new MemoUpdateTask(this, v, notice));
			} else {
				AppUtils.showLoadingDialog(parent.parent.adapter.activity,
						"添加备注", "添加备注失败");
			}
		} catch (Exception e) {
			// 忽略异常
		}
	}
}
