/*
 * Runs on the UI thread when a BindingPayActivity bind request returns a status other than 200,
 * and toasts the server's msg.
 */
package me.syrabex.view.moneypackge;

import com.model.main.data.order.BindCardResponse;

import me.syrabex.util.AppUtils;

class BindingPayErrorRunnable implements Runnable {
	
	final BindingPayCallback owner;
	/**
	 * The response is kept so that run() can read msg once it is posted.
	 */
	private final BindCardResponse response;
	
	BindingPayErrorRunnable(BindingPayCallback owner, BindCardResponse response) {
		this.owner = owner;
		this.response = response;
	}
		
		@Override
		public void run() {
			AppUtils.showToastWithDefault("", response.msg);
		}
	
}
