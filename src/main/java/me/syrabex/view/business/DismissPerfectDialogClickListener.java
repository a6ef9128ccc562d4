/*
 * Handles the welcome dialog's right-hand button by closing it.
 */
package me.syrabex.view.business;

import android.view.View;

class DismissPerfectDialogClickListener implements View.OnClickListener {
	final PerfectProfileDialogRunnable owner;

	DismissPerfectDialogClickListener(PerfectProfileDialogRunnable owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Reaches the dialog through the runnable, its FirstPageCallback and the home activity's
		// alertDialog field.
		owner.owner.activity.alertDialog.dismiss();
	}

}
