/*
 * Runs on the UI thread after the bank card list request fails at transport level, and shows the
 * network error message.
 */
package me.syrabex.view.moneypackge;

import me.syrabex.util.AppUtils;

class BankCardDismissRunnable implements Runnable {
	
	final BankCardListCallback owner;
	
	BankCardDismissRunnable(BankCardListCallback owner) {
		this.owner = owner;
	}
		
		@Override
		public void run() {
			AppUtils.showNetworkError();
		}
	
}
