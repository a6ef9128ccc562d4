/*
 * Closes the confirmation dialog and the deposit screen, sets flags in shared app state, and
 * finishes the announcement send, preview and pay-message screens if they are still open.
 */
package me.syrabex.view.business;

import android.app.Dialog;
import android.view.View;

import me.syrabex.api.AppState;

class DepositTrustFinishListener implements View.OnClickListener {

	final DepositTrustActivity activity;
	DepositTrustFinishListener(DepositTrustActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppState.getInstance().searchText = "999";
		activity.finish();
		AppState.getInstance().flagAs = true;
		// Each static instance is null-checked because that screen may never have been opened or
		// may already be gone.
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
