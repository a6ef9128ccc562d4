/*
 * Applies the server's reply after an experience entry is removed, with the same branches as the
 * add callback. On status 200 the returned user replaces the cached user, the cache is saved and
 * message 15 rebuilds the list. Status 405 or 406 sends message 406. Every other outcome sends
 * message 2.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class ExperienceRemoveCallback implements TaskCallback {
	
	final ExperienceRemoveHandler parent;
	
	ExperienceRemoveCallback(ExperienceRemoveHandler  a) {
		parent = a;
	}
	
	@Override
	public void onTaskResult(int resultCode, BaseResponse response) {
		if (resultCode == 200) {
			UpdateUserInfoResponse cr = (UpdateUserInfoResponse) response;
			String msg = cr.msg;
			// Here the server message is not copied into pendingText, so message 2 shows whatever
			// text an earlier callback left there.
			if (cr.status == 200) {
				AppState.getInstance().currentUser = cr.body;
				AppState.getInstance().saveUserCache();

				parent.activity.panelHandler.sendEmptyMessage(15);
			} else if (cr.status == 406 || cr.status == 405) {
				parent.activity.panelHandler.sendEmptyMessage(406);
			} else {
				parent.activity.panelHandler.sendEmptyMessage(2);
			}
		} else {
			parent.activity.pendingText = parent.activity.wfresult;
			parent.activity.panelHandler.sendEmptyMessage(2);
		}
	}

}
