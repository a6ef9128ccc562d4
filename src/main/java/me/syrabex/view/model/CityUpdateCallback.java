/*
 * Applies the server's reply to a city update. On status 200 it writes the city name it was built
 * with into the cached user, saves the cache and sends message 10, which refreshes the address
 * view. A status other than 200, or a failed request, sends message 2 so the pending text is shown
 * in a toast.
 */
package me.syrabex.view.model;

import com.model.main.data.model.UpdateUserInfoResponse;

import me.syrabex.api.AppState;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class CityUpdateCallback implements TaskCallback {
	
	final MDDetaileActivity activity;
	/**
	 * The city value that was sent, kept so the cache can be updated only after the server accepts
	 * it.
	 */
	private final String cityName;
	
	CityUpdateCallback(MDDetaileActivity a, String s) {
		activity = a;
		cityName = s;
	}
	
	@Override
	public void onTaskResult(int resultCode, BaseResponse response) {
		if (resultCode == 200) {
			UpdateUserInfoResponse cr = (UpdateUserInfoResponse) response;
			activity.pendingText = cr.msg;
			if (cr.status == 200) {
				AppState
						.getInstance().currentUser.City = cityName;
				AppState.getInstance().saveUserCache();
				activity.panelHandler.sendEmptyMessage(10);
			} else {
				activity.panelHandler.sendEmptyMessage(2);
			}
		} else {
			activity.pendingText = activity.wfresult;
			activity.panelHandler.sendEmptyMessage(2);
		}
	}
	
}
