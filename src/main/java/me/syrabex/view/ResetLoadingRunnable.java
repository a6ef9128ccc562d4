/*
 * Runs AppUtils.reset followed by the network-error message on behalf of HeadBackImageCallback.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class ResetLoadingRunnable implements Runnable{
	final HeadBackImageCallback owner;
	ResetLoadingRunnable(HeadBackImageCallback owner){
		this.owner = owner;
	}
	@Override
	public void run(){
		AppUtils.reset();
		AppUtils.showNetworkError();
	}
}
