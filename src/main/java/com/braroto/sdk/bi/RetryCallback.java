/*
 * Callback for a resent pending track: success removes that params map from PendingTrackStore,
 * while failure only logs and leaves the entry for a later RetryTask run.
 */
package com.braroto.sdk.bi;

import android.util.Log;

import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;
import com.braroto.sdk.play.util.PendingTrackStore;

import java.util.Map;

class RetryCallback implements BaseCallback{
	final ActionTracker tracker;
	private final PendingTrackStore cache;
	private final Map params ;
	RetryCallback(ActionTracker actionTracker,PendingTrackStore cache,Map params) {
		tracker = actionTracker;
		this.cache = cache;
		this.params = params;
	}
	@Override
	public void onSuccess(Object object) {
		handleResult((ResultJson)object);
	}
	
	public void handleResult(ResultJson<Object> resultBean){
		cache.remove(params);
		Log.v("ActionTracker", "retry ======= ok!!!!!!!");
	}
	
	@Override
	public void onFail(com.a.a.b_2 error) {
		// Nothing is removed here, so the entry stays stored for a later retry.
		Log.e("ActionTracker", "retry ====== failed message："+ error.getMessage());
	}
}
