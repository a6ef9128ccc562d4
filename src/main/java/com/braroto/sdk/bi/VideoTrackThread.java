/*
 * One-shot thread that calls VVUtil.urlGet on a built tracking URL and logs the outcome: a return
 * of 0 is logged as failure and any other value as success, with no retry.
 */
package com.braroto.sdk.bi;

import cn.com.iresearch.mvideotracker.VVUtil;

import com.lecloud.common.base.util.Logger;

class VideoTrackThread extends Thread {
	final IRVideoTracker tracker;
	private final String url;
	private final String action;
	VideoTrackThread(IRVideoTracker tracker, String url, String action) {
		this.tracker = tracker;
		this.url = url;
		this.action = action;
	}
	  
	@Override
	public void run() {
		Logger.d("IRTracker", "videoTracker request url:"+url);
		if(VVUtil.urlGet(tracker.context, url) == 0) {
			Logger.d("IRTracker", "sendVideoTracker action:"+action+",Fail");
		} else {
			Logger.d("IRTracker", "sendVideoTracker action:"+action+",Success");
		}
	}
}
