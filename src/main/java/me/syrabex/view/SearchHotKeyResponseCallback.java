/*
 * Stores the hot-key result for SearchActivity. On status 200 it fills the static hotLabels,
 * annTypeNames and hotJobs fields, marks them valid with the current time, and sends message 10 so
 * the handler calls onHotDataLoaded. Any failure closes the wait dialog, sets firstLoad back to
 * true and sends message 2.
 */
package me.syrabex.view;

import com.model.main.data.common.GetHotKeyResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SearchHotKeyResponseCallback implements TaskCallback {

	final SearchActivity activity;
	SearchHotKeyResponseCallback(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onTaskResult(int requestCode, BaseResponse response) {
		final GetHotKeyResponse e = (GetHotKeyResponse) response;
		if (requestCode == 200) {
			activity.pendingText = e.msg;
			if (e.status == 200) {
				SearchActivity.hotLabels = e.hotkeys;
				SearchActivity.annTypeNames = e.searchtypes;
				SearchActivity.hotJobs = e.hotnotice;
				SearchActivity.cacheValid = true;
				SearchActivity.cacheTime = System.currentTimeMillis();
				activity.handler.sendEmptyMessage(10);
			} else {
				activity.finishWaitDialog();
				activity.firstLoad = true;
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			activity.finishWaitDialog();
			activity.firstLoad = true;
			// Without a usable response, the toast shows the fallback wfresult text.
			activity.pendingText = SearchActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}

}
