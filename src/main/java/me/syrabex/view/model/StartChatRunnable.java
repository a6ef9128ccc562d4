/*
 * On the UI thread, opens a RongIM private chat with the notice owner's UserID and NickName if
 * AppState reports the server connected, and otherwise shows a toast. Any exception is caught and
 * printed, so it never escapes the runnable.
 */
package me.syrabex.view.model;

import io.rong.imkit.RongIM;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class StartChatRunnable implements Runnable {
	final AddContactCallback callback;
	StartChatRunnable(AddContactCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		try {
			if (AppState.getInstance().serverConnected) {
				String userId = Long.toString(callback.activity.notice.user.UserID);
				String name = callback.activity.notice.user.NickName;
			    RongIM.getInstance().startPrivateChat(MDAnnouncementDetailActivity.mContext, userId, name);
			} else {
				AppUtils.showToastWithDefault("", "服务器连接失败！");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
