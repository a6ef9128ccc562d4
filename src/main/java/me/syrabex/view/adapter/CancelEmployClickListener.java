/*
 * Handles the tap on a row's delete icon. If the adapter's notice is in a blocked state, it shows
 * a toast. Otherwise it opens a confirm dialog: its OK button leads to the reason dialog
 * (CancelReasonDialogListener) and its back button closes the dialog. The row position is carried
 * along so the submit step can look up the user later.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.widget.ConfirmDialog;

class CancelEmployClickListener implements View.OnClickListener {
	
	final UserListAdapter adapter;
	private final int position;
	
	CancelEmployClickListener(UserListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		// State is compared by its string form. wait_pay, pay_offline, pay_later and finish only
		// show a short toast, and no dialog opens. A null notice or State throws here, so
		// setNotice must run first.
		if (adapter.notice.State.toString().equals("wait_pay") || 
				adapter.notice.State.toString().equals("pay_offline") ||
				adapter.notice.State.toString().equals("pay_later") ||
				adapter.notice.State.toString().equals("finish")) {
			Toast.makeText(ModelApplication.getInstance(), "该状态不可进行此操作", Toast.LENGTH_SHORT).show();
		} else {
			Dialog alert = new ConfirmDialog(adapter.activity, R.style.MyDialog);
			alert.show();
			alert.setCanceledOnTouchOutside(false);
			TextView message = (TextView) alert.findViewById(R.id.alert_message);
			message.setText("您要解除聘用吗？");
			TextView title = (TextView) alert.findViewById(R.id.alert_title);
			title.setVisibility(View.GONE);
			TextView ok = (TextView) alert.findViewById(R.id.alert_ok);
			ok.setText("确定");
			// position is passed down unchanged, and CancelReasonSubmitListener uses it to index
			// adapter.users.
			ok.setOnClickListener(new CancelReasonDialogListener(this, alert, position));
			TextView back = (TextView) alert.findViewById(R.id.alert_back);
			back.setText("取消");
			back.setOnClickListener(new CloseDialogClickListener(this, alert));
			// Both buttons share the adapter's touch listener, which gives them a pressed
			// highlight.
			ok.setOnTouchListener(adapter.touchListener);
			back.setOnTouchListener(adapter.touchListener);
		}
	}
}
