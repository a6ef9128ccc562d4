/*
 * Handles one page of user search results. When requestCode is 200 it advances the request code
 * and keeps msg in pendingText. On status 200 it appends the users, then sends message 1 (replace
 * and scroll to top) for loadType 0, or message 5 (append) otherwise.
 */
package me.syrabex.view;

import com.model.main.data.model.FindModelResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class SearchModelResultCallback implements TaskCallback {

	final SearchActivity activity;
	private final int loadType;
	SearchModelResultCallback(SearchActivity activity, final int loadType){
		this.activity = activity;
		this.loadType = loadType;
	}
	@Override
	public void onTaskResult(int requestCode, BaseResponse response) {
		final FindModelResponse e = (FindModelResponse) response;
		if (requestCode == 200) {
			// The request code is advanced in both the success and failure branches, before
			// anything else.
			AppState.getInstance().nextRequestCode(activity);
			activity.pendingText = e.msg;
			if (e.status == 200) {
				activity.users.addAll(e.body);
				if (loadType == 0)
					activity.handler.sendEmptyMessage(1);
				else {
					activity.handler.sendEmptyMessage(5);
				}
			} else {
				// Resetting firstLoad lets the scroll listener or a hot-key tap start another
				// load.
				activity.firstLoad = true;
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			activity.firstLoad = true;
			AppState.getInstance().nextRequestCode(activity);
			activity.pendingText = SearchActivity.wfresult;
			activity.handler.sendEmptyMessage(2);
		}
	}

}
