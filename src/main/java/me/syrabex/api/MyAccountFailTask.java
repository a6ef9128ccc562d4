/*
 * Posted to the UI thread when the account request failed in transport, and shows the generic
 * network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class MyAccountFailTask implements Runnable {
	final MyAccountCallback owner;
	
	MyAccountFailTask(MyAccountCallback owner){
		this.owner = owner;
	}
    
	@Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
