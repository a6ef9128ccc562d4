/*
 * Runs AppUtils.reset, then shows the server msg from the held response with an empty title and
 * the value 1000, on behalf of HeadBackImageCallback.
 */
package me.syrabex.view;

import me.syrabex.data.UserResponse;
import me.syrabex.util.AppUtils;

class ShowMessageRunnable implements Runnable{
	final HeadBackImageCallback owner;
	private final UserResponse response;
	ShowMessageRunnable(HeadBackImageCallback owner,UserResponse response){
		this.owner = owner;
		this.response = response;
	}
	@Override
	public void run(){
		AppUtils.reset();
		AppUtils.showMessageOnUiThread("", response.msg, 1000);
	}

}
