/*
 * Forwards a tap to payUser on the hosting PayWorkActivity, using the list position captured when
 * the listener was built. owner.activity must be a PayWorkActivity, or the cast throws.
 */
package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.view.business.PayWorkActivity;

class PayPositionClickListener implements View.OnClickListener {
	final PayAdapter owner;
	private final int position;
	PayPositionClickListener(PayAdapter owner,int position) {
		this.owner = owner;
		this.position =  position;
	}
	@Override
	public void onClick(View arg0) {
		((PayWorkActivity)owner.activity).payUser(position);
	}
	
};
