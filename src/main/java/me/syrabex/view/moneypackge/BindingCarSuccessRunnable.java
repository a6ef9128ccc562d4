/*
 * After a bind succeeds, shows a fixed success toast and finishes BindingCarActivity.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class BindingCarSuccessRunnable implements Runnable {
	
	final BindingCarCallback owner;
	
	BindingCarSuccessRunnable(BindingCarCallback owner) {
		this.owner = owner;
	}
		@Override
		public void run() {
			AppUtils.showToastWithDefault("", "绑定成功");
			owner.activity.finish();
		}
	
}
