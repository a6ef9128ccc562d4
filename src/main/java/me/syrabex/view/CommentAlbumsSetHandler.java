/*
 * Network callback for one page of a friend-list request. It dismisses the wait indicator, fills
 * the shared friend list in AppState and signals the activity's UI handler with message 1 on
 * success or 2 otherwise, storing the server or fallback message in pendingKey.
 */
package me.syrabex.view;

import com.model.main.data.user.GetMyFriendsResponse;

import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class CommentAlbumsSetHandler implements TaskCallback {
	final ConversationListActivity activity;
	private final int pageIndex;

	CommentAlbumsSetHandler(ConversationListActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		AppState.getInstance().dismissOnUiThread(activity);
		if (code == 200) {
			GetMyFriendsResponse r = (GetMyFriendsResponse) response;
			activity.pendingKey = r.msg;
			if (r.status == 200) {
				// Page 0 replaces the list and later pages append, so page 2's body lands after
				// pages 0 and 1.
				if (pageIndex == 0) {
					AppState.getInstance().friendList.clear();
				}
				AppState.getInstance().friendList.addAll(r.body);
				activity.uiHandler.sendEmptyMessage(1);
				return;
			}
		} else {
			activity.pendingKey = BaseActivity.wfresult;
		}
		// Only the failure paths clear the requesting flag, because the success path returns
		// first.
		activity.requesting = false;
		activity.uiHandler.sendEmptyMessage(2);
	}
}
