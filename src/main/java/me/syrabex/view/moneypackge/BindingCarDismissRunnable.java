/*
 * Runs on the UI thread when a BindingCarActivity bind request fails at transport level, and shows
 * the network error message.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class BindingCarDismissRunnable implements Runnable {
	
	final BindingCarCallback owner;
	
	BindingCarDismissRunnable(BindingCarCallback owner) {
		this.owner = owner;
	}
		
		@Override
		public void run() {
			AppUtils.showNetworkError();
		}
	
}
