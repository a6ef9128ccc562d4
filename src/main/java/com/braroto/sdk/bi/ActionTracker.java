/*
 * Reports playback analytics for one video session. start() posts a delayed handler callback that,
 * after 15 seconds, sends a "time" report and starts a Timer that repeats it. trackAction and
 * sendTrack build a parameter map through ParamsBuilder and submit it through VolleyExecutor.
 * TrackCallback stores failed sends in PendingTrackStore, and the retry timer later resubmits them
 * through retrySend. The static uuid and prePlayTime are shared by every ActionTracker instance,
 * and each report's play time is measured from prePlayTime.
 */
package com.braroto.sdk.bi;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.lecloud.common.base.util.Logger;
import com.braroto.sdk.play.util.PendingTrackStore;
import com.braroto.sdk.bi.util.DeviceIdUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActionTracker {

	private Timer timer, retryTimer;
	private TimerTask timerTask, retryTask; 
	/**
	 * Created during construction, so the no-argument Handler binds to the Looper of the
	 * constructing thread, and that thread must have a Looper.
	 */
	private final Handler handler = new TrackerHandler(this);

	final Context context;
	private final TrackInfo info;

	/**
	 * Shared session id that sendTrack and DeviceInfo read; refreshUuid replaces it and changeUuid
	 * derives a suffixed form from it.
	 */
	public static String uuid;
	private String previousUuid; 

	/**
	 * Playback position at the last report; it is static, so all trackers share and reset one
	 * value.
	 */
	private static long prePlayTime = 0;

	public ActionTracker(Context context, TrackInfo info) {
		this.context = context;
		this.info = info;
	}

	public void start(){
		// Clearing first keeps a second start() from leaving an earlier pending post or timer
		// running alongside the new one.
		stop();    
		startHeartbeat();
	}
	
	private void startHeartbeat() {
		Logger.e("ActionTracker", "getTy:"+info.getType());
		// Only type "1" seeds the baseline from the current position; other types keep the 0 set
		// by stop(), so their first report measures from 0.
		if(info != null & "1".equals(info.getType())) {
			prePlayTime = info.getCurrentTime();
			Logger.e("ActionTracker", "startHeart mPrePlayTime:" + prePlayTime);
		}
		
		// The first report comes 15000 ms after start; stop() removes this post if it has not run
		// yet.
		handler.postDelayed(new HeartbeatStarter(this), 15000);
	}

	public void stop() {
		// Passing null removes every pending callback and message, including a HeartbeatStarter
		// that has not run.
		handler.removeCallbacksAndMessages(null);
		cancelTimers();
		prePlayTime = 0;
	}

	final void scheduleHeartbeat() {
		// Sends one report at once; the timer then repeats it 60000 ms later and every 180000 ms
		// after that, on the timer's own thread.
		reportPlayTime();
		timer = new Timer();
		timerTask = new HeartbeatTask(this);
		timer.schedule(timerTask, 60000, 3*60*1000);
	}

	final void reportPlayTime() {
		Logger.d("ActionTracker", "mPrePlayTime:"+prePlayTime + "mCurrentTime:"+info.getCurrentTime());
		trackAction("time");

		// The baseline moves after the send, so the next report covers only the time played since
		// this one.
		prePlayTime = info.getCurrentTime();
	}

	public void startRetryTimer() {
		retryTimer = new Timer();
		retryTask = new RetryTask(this);
		// The first retry runs after 120000 ms, then one runs every 10000 ms, and each resends at
		// most one stored parameter map.
		retryTimer.schedule(retryTask, 120000, 10000);
	}

	public void stopRetryTimer() {
		if(retryTask != null)
			retryTask.cancel();
	}

	private void cancelTimers() {
		Logger.d("ActionTracker", "stop heart timer");
		if(timerTask != null)
			timerTask.cancel();
		if(timer != null)
			timer.cancel();
	}

	private String generateUuid() {
		// Saves the current static uuid into previousUuid, then returns a new id built from the
		// encoded device id without assigning it to uuid.
		previousUuid = uuid;
		String newUuid = DeviceIdUtil.encode(DeviceIdUtil.getDeviceId(context));
		Logger.d("ActionTracker", "get UUID:"+newUuid);
		return newUuid;
	}

	public void changeUuid() {
		Logger.d("ActionTracker", "change UUID");	
		previousUuid = uuid;

		// bump a trailing numeric suffix, or start one with "_1"
		if(isIncreaseId(uuid)) {
			// Example: "abc_1" has an underscore and ends in a digit, so its last char moves up by
			// one to give "abc_2"; "abc" takes the else branch and becomes "abc_1".
			char lastString = uuid.charAt(uuid.length()-1);
			uuid = uuid.substring(0, uuid.length()-1) + String.valueOf((char)(lastString+1));
		} else {
			uuid += "_1";
		}
	}

	public void refreshUuid() {
		Logger.d("ActionTracker", "refresh UUID");
		uuid = generateUuid();
	}

	private boolean isIncreaseId(String uuid) {
		// True only when the id contains an underscore anywhere and its last char is a digit, so
		// "a_b7" also counts.
		if(uuid.contains("_") && Character.isDigit(uuid.charAt(uuid.length()-1)))
			return true;

		return false;
	}

	public void trackAction(String action) {
		sendTrack(action, "0");
	}

	public void sendTrack(String action, String errorCode) {
		ParamsBuilder paramsBuilder = new ParamsBuilder();
		paramsBuilder.setContext(context);
		// Local id held by info, separate from the static uuid; it is generated and saved back on
		// first use, so later sends reuse it.
		String uuid = info.getLocalUuid();
		if(TextUtils.isEmpty(uuid)){
			uuid = generateUuid();
			info.setLocalUuid(uuid);
		}
		
		// setLocation is called twice, and the later call with the local id wins, so lc carries
		// info's local id rather than previousUuid; the play time is computed from prePlayTime at
		// build time.
		Map<String, String> params = paramsBuilder.setAction(action).setChannelId(info.getChannelId()).setError(errorCode).setVideoId(info.getVideoId())
													.setLocation(previousUuid).setVideoLength(info.getVideoLength()).setRelayType(info.getRelayType())
													.setType(info.getType()).setChannel(info.getChannel()).setApp(info.getApp())
													.setUrl(info.getUrl()).setUuid(ActionTracker.uuid).setPlayTime(getPlayDuration())
													.setVideoId(info.getVideoId()).setLiveId(info.getLiveId()).setLocation(uuid)
													.setReferer(info.getReferer()).setBlockTime(info.getBlockTime()).setTotalCount(info.getTotalCount())
													.setVideoType(info.getVideoType()).setSid(info.getSid()).buildParams();
		
		BaseRequest request = new BaseRequest.Builder().setParameters(params).setUrl("http://analytics.example/cloud_pl/").setDataParser(new StringResultParser())
															.setMethod(0).setCallback(new TrackCallback(this,params)).build();
		// Sent asynchronously; on failure TrackCallback stores params for retrySend.
		VolleyExecutor.getInstance(context).submit(request);
	}

	public void retrySend(){
		final PendingTrackStore cache = PendingTrackStore.getInstance(context);
		// Null when nothing is stored; a returned entry stays stored until RetryCallback removes
		// it after a success.
		final Map<String, String> params = cache.getPending();

		if(params != null) {
			BaseRequest request = new BaseRequest.Builder().setParameters(params).setUrl("http://analytics.example/cloud_pl/").setDataParser(new StringResultParser())
																.setMethod(0).setCallback(new RetryCallback(this,cache,params)).build();
			VolleyExecutor.getInstance(context).submit(request);
		} else {
			Log.v("ActionTracker", "retry ======= no data!!");			
		}
	}

	private String getPlayDuration() {
		// Absolute gap since the last baseline, capped at 180: prePlayTime 100 and current 350
		// give 250, which is reported as "180", and a seek back from 300 to 250 gives 50.
		long seconds = Math.abs(info.getCurrentTime() - prePlayTime);
		return String.valueOf(seconds > 180 ? 180 : seconds);
	}
	
}
