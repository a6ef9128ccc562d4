/*
 * Runs on the UI thread after a card list request fails in transport. It calls AppState's
 * dismissOnUiThread for the activity and then shows the network error message.
 */
package me.syrabex.view.model;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class MyCardListNetworkErrorRunnable implements Runnable {

	final MyCardListCallback callback;
	
	MyCardListNetworkErrorRunnable(MyCardListCallback callback){
		this.callback=callback;
	}

	@Override
	public void run() {
		AppState.getInstance().dismissOnUiThread(callback.activity);
		AppUtils.showNetworkError();
	}

}
