/*
 * Handles the dial choice in the contact dialog by opening the dialer with the work's phone number
 * filled in.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.model.main.entities.output.VModelWork;

class DialClickListener implements View.OnClickListener {
	final MyWorkAdapter adapter;
	private final VModelWork work;
	private final Dialog dialog;
	DialClickListener(final MyWorkAdapter adapter, final VModelWork work, final Dialog dialog) {
		this.adapter=adapter;
		this.work=work;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		// With no phone number nothing is launched, but the dialog is still dismissed; ACTION_DIAL
		// only fills in the number and does not place the call.
		if (work.Phone != null) {
			Uri uri = Uri.parse("tel:" + work.Phone);
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			adapter.activity.startActivity(it);
			
		}
		dialog.dismiss();
	}
}
