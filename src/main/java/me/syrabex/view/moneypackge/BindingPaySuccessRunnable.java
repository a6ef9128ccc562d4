/*
 * After a bind succeeds, shows a fixed success toast and finishes BindingPayActivity.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class BindingPaySuccessRunnable implements Runnable {

	final BindingPayCallback owner;
	
	BindingPaySuccessRunnable(BindingPayCallback owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		AppUtils.showToastWithDefault("", "绑定成功");
		owner.activity.finish();
	}
}
