/*
 * Callback for a first-time track request: success only logs, while failure hands the sent params
 * to PendingTrackStore so the retry timer can resend them later.
 */
package com.braroto.sdk.bi;

import android.util.Log;

import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;
import com.braroto.sdk.play.util.PendingTrackStore;

import java.util.Map;

class TrackCallback implements BaseCallback {
  final ActionTracker tracker;
  private final Map params;
  TrackCallback(ActionTracker actionTracker,Map params) {
	 tracker = actionTracker;
	 this.params = params;
	}
  @Override
public void onSuccess(Object object) {
	  handleResult((ResultJson)object);

}
  
  public void handleResult(ResultJson<Object> resultBean){
	  Log.e("ActionTracker", "=======ok!!!!!!!");
  }
  
  @Override
  public void onFail(com.a.a.b_2 error) {
	  Log.e("ActionTracker", " ====failed message："+ error.getMessage());
	  // A null map is not stored; ActionTracker always passes the non-null map that it sent.
	  if (params!=null) {
		  PendingTrackStore.getInstance(tracker.context).add(params);
	  }
  }
}
