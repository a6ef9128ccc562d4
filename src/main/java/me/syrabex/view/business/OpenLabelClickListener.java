/*
 * Handles the welcome dialog's left button. It closes the dialog and opens BNLabelActivity for a
 * result with request code 33.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.view.View;

class OpenLabelClickListener implements View.OnClickListener {
	final PerfectProfileDialogRunnable owner;

	OpenLabelClickListener(PerfectProfileDialogRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.activity.alertDialog.dismiss();
	    Intent intent = new Intent();
	    intent.setClass(BNHomeActivity.mContext, BNLabelActivity.class);
	    // Started from the home activity, so that activity's onActivityResult receives code 33.
	    owner.owner.activity.startActivityForResult(intent, 33);
	}

}
