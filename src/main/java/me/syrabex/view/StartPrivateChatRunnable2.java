/*
 * Opens the chat only while AppState reports serverConnected and otherwise toasts a connection
 * failure. The target is the user's numeric ID as a decimal string, with the nickname as title.
 * Exceptions are caught and printed so the handler keeps running.
 */
package me.syrabex.view;

import io.rong.imkit.RongIM;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

// Runnable that starts the private chat with the contact's UserID after the add-contact callback.
class StartPrivateChatRunnable2 implements Runnable{
	final PostContactChatRunnable parent;
	StartPrivateChatRunnable2(PostContactChatRunnable parent){
		this.parent = parent;
	}
	@Override
	public void run(){
		try {
			if(AppState.getInstance().serverConnected){
				String targetId = Long.toString(parent.callback.activity.user.UserID.longValue());
				String title = parent.callback.activity.user.NickName;
				RongIM.getInstance().startPrivateChat(
						ModelHomePageActivity.mContext, targetId, title);
			}else{
				AppUtils.showToastWithDefault("", "服务器连接失败！");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
