/*
 * Handles an add-contact result from the conversation list. Success opens a Rong private chat
 * titled with remark, a server refusal shows a confirm dialog with the message and link, and a
 * transport failure shows a network-error notice.
 */
package me.syrabex.view;

import com.model.main.data.user.AddContactResponse;

import io.rong.imkit.RongIM;
import me.syrabex.api.AppState;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GroupInfoCallback implements TaskCallback {
	final ConversationListActivity activity;
	private final long userId;
	private final String remark;

	GroupInfoCallback(ConversationListActivity activity, long userId, String remark) {
		this.activity = activity;
		this.userId = userId;
		this.remark = remark;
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
							// Nothing opens while AppState reports the IM server disconnected, and
							// a connection-failure toast appears instead. Exceptions from the chat
							// call are printed and not rethrown.
							if (AppState.getInstance().serverConnected) {
								RongIM.getInstance().startPrivateChat(activity, Long.toString(userId), remark);
							} else {
								AppUtils.showToastWithDefault("", "服务器连接失败！");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				// r is final so these runnables can read its msg and url after the callback has
				// returned.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.showConfirmDialog(r.msg, r.url, activity);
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
