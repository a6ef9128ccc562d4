/*
 * On the UI thread, calls AppState's dismissOnUiThread for the card list activity, then shows the
 * failed response's server message as a toast.
 */
package me.syrabex.view.model;

import com.model.main.data.user.GetMyCardListResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class MyCardListErrorRunnable implements Runnable {
	
	final MyCardListCallback callback;
	
	private final GetMyCardListResponse rst;
	MyCardListErrorRunnable(MyCardListCallback callback, GetMyCardListResponse rst){
		this.callback=callback;
		this.rst=rst;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(callback.activity);
		AppUtils.showToastWithDefault("", rst.msg);
	}

}
