/*
 * Routes the result of fetching the user's card list onto the UI thread. A server status of 200
 * passes the album list to the success runnable. Any other server status passes the response to
 * the error runnable, and a transport failure runs the network error runnable.
 */
package me.syrabex.view.model;

import com.model.main.data.user.GetMyCardListResponse;
import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class MyCardListCallback implements TaskCallback {

	final MyMcardActivity activity;
	
	MyCardListCallback(MyMcardActivity activity){
		this.activity=activity;
	}
	
	public void onTaskResult(int resp, BaseResponse result) {

		if (resp == 200) // 请求发送成功
		{
			// The cast happens only after the transport status is confirmed as 200.
			GetMyCardListResponse rst = (GetMyCardListResponse) result;
			if (rst.status == 200) {
				List<UserAlbums> albums = rst.body;
				activity.runOnUiThread(new MyCardListSuccessRunnable(this, albums));
			} else {
				activity.runOnUiThread(new MyCardListErrorRunnable(this, rst));
			}

		} else {
			activity.runOnUiThread(new MyCardListNetworkErrorRunnable(this));
		}
	}

}
