/*
 * Runs on the UI thread when the account info request got a non-200 server status. It only shows
 * the response's msg as a toast, with no dismiss call.
 */
package me.syrabex.api;

import com.model.main.data.model.GetMyInfoResponse;

import me.syrabex.util.AppUtils;

class MyAccountErrorTask2 implements Runnable {
	private final GetMyInfoResponse response;
	final MyAccountCallback owner;
	
	MyAccountErrorTask2(MyAccountCallback owner, GetMyInfoResponse response){
		this.owner = owner;
		this.response = response;
	}
	
	@Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
	}
}
