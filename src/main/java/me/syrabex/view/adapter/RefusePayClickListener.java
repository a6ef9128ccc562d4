/*
 * Opens RefusePayActivity for one payee, passing the notice id, the user's job id and the user
 * object, and waits for a result under request code 333. Any pending amount edits are cleared
 * before the screen opens.
 */
package me.syrabex.view.adapter;

import android.content.Intent;
import android.view.View;

import com.model.main.entities.output.VUser_Model;

import me.syrabex.view.business.RefusePayActivity;

class RefusePayClickListener implements View.OnClickListener {
	final PayAdapter owner;
	private final VUser_Model user;

	RefusePayClickListener(PayAdapter owner, VUser_Model user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void onClick(View arg0) {
		final Intent intent = new Intent();
		owner.clearEditedMoneys();
		intent.setClass(owner.activity, RefusePayActivity.class);
		intent.putExtra("NoticeID", owner.notice.NoticeID);
		intent.putExtra("JobID", user.JobID);
		intent.putExtra("user", user);
		owner.activity.startActivityForResult(intent, 333);
	}
};
