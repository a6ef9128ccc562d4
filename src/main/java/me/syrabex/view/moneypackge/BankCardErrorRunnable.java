/*
 * Runs on the UI thread when the bank card list request returns a status other than 200, and shows
 * the server's msg as a toast.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BankCardListResponse;

import me.syrabex.util.AppUtils;

class BankCardErrorRunnable implements Runnable {
	
	final BankCardListCallback owner;
	/**
	 * The response is kept so that run() can read its msg once it is posted.
	 */
	private final BankCardListResponse response;
	
	BankCardErrorRunnable(BankCardListCallback owner, BankCardListResponse response) {
		this.owner = owner;
		this.response = response;
	}
		
		public void run() {
			AppUtils.showToastWithDefault("", response.msg);
		}
	
}
