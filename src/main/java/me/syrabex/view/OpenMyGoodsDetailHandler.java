/*
 * Takes a conversation's notification status from the RongIM client and, on the UI thread, sets
 * ConversationGroupActivity's text, switch image and isDoNotDisturb flag, then closes its wait
 * dialog. runOnUiThread is used so the view changes happen on the UI thread whichever thread
 * delivers the result. A status other than the two handled leaves the views as they are but still
 * closes the dialog. On error a toast says the setting failed, and the dialog is closed too.
 */
package me.syrabex.view;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class OpenMyGoodsDetailHandler extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
	final ConversationGroupActivity activity;

	OpenMyGoodsDetailHandler(ConversationGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Conversation.ConversationNotificationStatus status) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
					activity.messageText.setText("免打扰");
					activity.messageImage.setImageResource(R.drawable.switch_on);
					activity.isDoNotDisturb = false;
				} else if (status == Conversation.ConversationNotificationStatus.NOTIFY) {
					activity.messageText.setText("提醒");
					activity.isDoNotDisturb = true;
					activity.messageImage.setImageResource(R.drawable.switch_off);
				}
				activity.finishWaitDialog();
			}
		});
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppUtils.showToastWithDefault("", "设置失败");
				activity.finishWaitDialog();
			}
		});
	}
}
