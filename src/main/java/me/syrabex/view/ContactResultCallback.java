/*
 * Handles an add-contact result from the group member list. Full success opens a Rong private chat
 * with that user, a server refusal shows an alert with the server's message and link, and a
 * transport failure shows a network-error notice.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class ContactResultCallback implements TaskCallback {
	final GroupUserListActivity activity;
	private final long userId;
	private final String action;

	ContactResultCallback(GroupUserListActivity activity, long userId, String action) {
		this.activity = activity;
		this.userId = userId;
		this.action = action;
	}

	@Override
	public void onTaskResult(int code, BaseResponse response) {
		if (code == 200) {
			final AddContactResponse r = (AddContactResponse) response;
			if (r.status == 200) {
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// The chat opens only while AppState reports the IM server connected,
							// and a connection-failure toast appears otherwise. Exceptions from
							// the call are printed and not rethrown.
							if (AppState.getInstance().serverConnected) {
								// The id is passed as a decimal string, so 42 becomes "42", and
								// action is passed as the chat title.
								RongIM.getInstance().startPrivateChat(activity, Long.toString(userId), action);
							} else {
								AppUtils.showToastWithDefault("", "服务器连接失败！");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showAlertDialog(r.msg, r.url, activity);
					}
				});
			}
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AppUtils.showNetworkError();
				}
			});
		}
	}
}
