/*
 * Opens a confirmation dialog when a row's reject icon is tapped, asking whether to reject this
 * applicant. OK gets a ConfirmRejectListener that holds this listener, the user and the dialog, so
 * the later request and callback reach the adapter and activity through these links. Cancel only
 * dismisses.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.model_client.R;
import me.syrabex.widget.ConfirmDialog;

/**
 * 处理拒绝按钮的点击事件
 */
class RejectClickListener implements View.OnClickListener {

	/**
	 * Read by ConfirmRejectListener and RejectResponseCallback through their parent links to get
	 * the notice and the activity.
	 */
	final ApplicantAdapter owner;

	/**
	 * 艺人
	 */
	private final VUser_Model user;

	RejectClickListener(ApplicantAdapter adapter, VUser_Model user) {
		this.owner = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// 拒绝该艺人报名
        final Dialog dialog = new ConfirmDialog(owner.activity,R.style.MyDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        ((TextView) dialog.findViewById(R.id.alert_message)).setText("您要拒绝该艺人报名吗？");
        ((TextView) dialog.findViewById(R.id.alert_title)).setVisibility(View.GONE);

        TextView enterButton = ((TextView) dialog.findViewById(R.id.alert_ok));
        enterButton.setText("确定");
        enterButton.setOnClickListener(new ConfirmRejectListener(this,user , dialog));

        TextView backButton = ((TextView) dialog.findViewById(R.id.alert_back));
        backButton.setText("取消");
        backButton.setOnClickListener(new DismissDialogListener(this, dialog));

		// 设置点击确定按钮的高亮状态
        enterButton.setOnTouchListener(owner.touchListener);
        backButton.setOnTouchListener(owner.touchListener);
	}
}
