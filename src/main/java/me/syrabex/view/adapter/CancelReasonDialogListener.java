/*
 * Second step of the cancel flow, run when OK is tapped in the confirm dialog. It opens an edit
 * dialog for the dismissal reason. The edit dialog's OK goes to CancelReasonSubmitListener, which
 * receives the EditText and row position, and its back button goes to DismissDialogClickListener.
 * Finally the confirm dialog is closed.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.widget.EditDialog;

class CancelReasonDialogListener implements View.OnClickListener{
	
	final CancelEmployClickListener parent;
	private final Dialog dialog;
	private final int position;
	
	CancelReasonDialogListener(CancelEmployClickListener parent, Dialog dialog, int position) {
		this.parent = parent;
		this.dialog = dialog;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Dialog customerDialog = new EditDialog(parent.adapter.activity, R.style.MyDialog);
		customerDialog.show();
		customerDialog.setCanceledOnTouchOutside(false);
		final EditText message = (EditText) customerDialog.findViewById(R.id.edit_message);
		message.setHint("请输入解聘理由");
		// The LengthFilter caps the reason at 200 characters; input beyond that is dropped as it
		// is typed or pasted.
		message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
		TextView title = (TextView) customerDialog.findViewById(R.id.alert_title);
		title.setText("解聘理由");
		TextView ok = (TextView) customerDialog.findViewById(R.id.alert_ok);
		// The submit listener keeps this dialog so it can close it once a request has been sent.
		ok.setOnClickListener(new CancelReasonSubmitListener(this, message, position, customerDialog));
		TextView back = (TextView) customerDialog.findViewById(R.id.alert_back);
		back.setOnClickListener(new DismissDialogClickListener(this, customerDialog));
		ok.setOnTouchListener(parent.adapter.touchListener);
		back.setOnTouchListener(parent.adapter.touchListener);
		// The confirm dialog is dismissed last, after the reason dialog is built and shown.
		dialog.dismiss();
	}
}
