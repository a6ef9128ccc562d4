/*
 * Opens TestPicActivity for a result with edit_pic set to 0, then dismisses the dialog. The
 * activity's onActivityResult must check request code 33 to receive the reply.
 */
package me.syrabex.view.model;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import me.syrabex.view.guest.TestPicActivity;

class PicPickClickListener implements View.OnClickListener {
	final MDAuthenticationActivity activity;
	private final Dialog dialog;
	PicPickClickListener(MDAuthenticationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TestPicActivity.class);
		intent.putExtra("edit_pic", 0);
		activity.startActivityForResult(intent, 33);
		dialog.dismiss();
	}
}
