/*
 * Runs on the UI thread after the bank card list request succeeds, and marks the owning
 * UpdatePayPassActivity as having a bound account.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;

class BankCardFlagRunnable implements Runnable {
	
	final BankCardListCallback owner;
	private final BankCardListResponse response;
	
	BankCardFlagRunnable(BankCardListCallback owner, BankCardListResponse response) {
		this.owner = owner;
		this.response = response;
	}
		@Override
		public void run() {
			// An empty body leaves hasBoundAccount as it was, because this task only ever sets it
			// to true.
			if (response.body.size() > 0) {
				owner.activity.hasBoundAccount = true;
			}
		}
	
}
