/*
 * Checks the typed reason, then sends the cancel-employ request for the notice's first job and the
 * tapped row's user. The trimmed text is the reason, and CancelEmployCallback receives the result.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import me.syrabex.api.BusinessApi;
import me.syrabex.util.AppUtils;

class CancelReasonSubmitListener implements View.OnClickListener {
	
	final CancelReasonDialogListener parent;
	private final EditText message;
	private final int position;
	private final Dialog customerDialog;
	
	CancelReasonSubmitListener(CancelReasonDialogListener parent, EditText message, int position, Dialog customerDialog) {
		this.parent = parent;
		this.message = message;
		this.position = position;
		this.customerDialog = customerDialog;
	}
	
	@Override
	public void onClick(View v) {
		// A reason of only spaces trims to length 0 and is rejected with a toast, and the dialog
		// stays open for another try.
		if (message.getText().toString().trim().length() <=0) {
			AppUtils.showToastWithDefault("完善信息", "请输入解聘理由");
    	} else {
		
	        // Jobs.get(0) requires the notice to have at least one job. position is read against
	        // adapter.users when OK is tapped, not when the row was drawn.
	        BusinessApi.getInstance().cancelEmploy(parent.parent.adapter.notice.Jobs.get(0).JobID, parent.parent.adapter.users.get(position).UserID, message.getText().toString().trim(), new CancelEmployCallback(this));
			
			// The dialog closes as soon as cancelEmploy returns, without waiting for the callback.
			customerDialog.dismiss();
    	}
	}
}
