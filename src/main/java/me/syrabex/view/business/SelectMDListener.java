/*
 * Closes the payment dialog and opens the selection screen for the current notice. Along the way
 * it closes the deposit screen and any announcement send, preview and pay-message screens still
 * open, and sets flagAs in shared state.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;

class SelectMDListener implements View.OnClickListener {

	final DepositTrustActivity activity;
	SelectMDListener(DepositTrustActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;
	@Override
	public void onClick(View v) {
		//选择美豆支付
		dialog.dismiss();
		Intent intent = new Intent();
		intent.setClass(DepositTrustActivity.mContext, SelectMDActivity.class);
		// The notice ID travels in the intent under the key "noticeId".
		intent.putExtra("noticeId",activity.notice.NoticeID);
		activity.startActivity(intent);
		// Finishing after starting the new screen takes the deposit screen off the back stack.
		activity.finish();

		AppState.getInstance().flagAs = true;
		// Each static instance is null-checked because that screen may not exist at this point.
		if(SendAnnouncementActivity.instance!=null){
				SendAnnouncementActivity.instance.finish();
		}
		if(BNMyAnnouncementPreviewActivity.instance!=null){
			BNMyAnnouncementPreviewActivity.instance.finish();
		}
		if(PayMessageActivity.instance!=null){
			PayMessageActivity.instance.finish();
		}
	}

}
