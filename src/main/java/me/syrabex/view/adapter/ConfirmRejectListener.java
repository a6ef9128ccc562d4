/*
 * Handles the OK button of the reject dialog: it sends a refuse request for the user on the
 * adapter's notice and its first job, with a RejectResponseCallback for the result.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.api.BusinessApi;

/**
 * 处理确定拒绝的事件
 */
class ConfirmRejectListener implements View.OnClickListener {

	/**
	 * 艺人
	 */
	private final VUser_Model user;
	
	/**
	 * 对话框
	 */
	private final Dialog dialog;
	
	ConfirmRejectListener(RejectClickListener rejectClickListener, VUser_Model user, Dialog dialog) {
		this.parent = rejectClickListener;
		this.user = user;
		this.dialog = dialog;
	}

	/**
	 * 拒绝艺人
	 */
	@Override
    public void onClick(View v) {
        // 发出拒绝
    	BusinessApi.getInstance().refuseModel(parent.owner.notice.NoticeID, parent.owner.notice.Jobs.get(0).JobID, user.UserID,new RejectResponseCallback(this));
    	// Closes right after sending, without waiting for the result.
    	dialog.dismiss();
    }

	final RejectClickListener parent;
}
