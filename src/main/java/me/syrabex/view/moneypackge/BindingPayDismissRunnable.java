/*
 * Runs on the UI thread when a BindingPayActivity bind request fails at transport level, and shows
 * the network error message.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class BindingPayDismissRunnable implements Runnable {
	
	final BindingPayCallback owner;
	
	BindingPayDismissRunnable(BindingPayCallback owner) {
		this.owner = owner;
	}
		
		@Override
		public void run() {
			AppUtils.showNetworkError();
		}
	
}
