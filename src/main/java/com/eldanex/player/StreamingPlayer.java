/*
 * Wraps a native media player handle behind the BasePlayer interface. The constructor passes a
 * weak reference to itself into native_setup, and the native side posts events through the static
 * method a, which forwards them to the registered VideoStatusListener along with the player index
 * and handle. Shutdown happens in two stages: release clears the attached surface view's renderer
 * and queues a ForceStopTask, which waits for readyToStop and a surface view, then calls stop and
 * release2 on an executor thread. setSurfaceView links the player and a VideoSurfaceView in both
 * directions.
 */
package com.eldanex.player;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.letv.video.BasePlayer;
import com.letv.video.VideoStatusListener;

import java.lang.ref.WeakReference;

public class StreamingPlayer extends BasePlayer{

	private static final String TAG = "StreamingPlayer";

	private static int instanceCount = 0;
	/**
	 * Package-visible so ForceStopTask can poll it; null until setSurfaceView is called and set
	 * back to null by reset.
	 */
	VideoSurfaceView surfaceView;
	/**
	 * Set by stop and never cleared here; once true, native events are dropped and isPlaying
	 * returns false.
	 */
	private boolean stopped = false;
	private boolean noUrl = false;
	/**
	 * Native handle returned by native_setup; NO_HANDLE (-1) after stop, which turns start and
	 * renderFrame into no-ops.
	 */
	private int handle = -1;
	private VideoStatusListener callback;
	private String sourceUrl;
	private boolean enableAudio;
	private boolean enableVideo;
	private int playerIndex = -1;
	public static final int NO_HANDLE = -1;

	private String url = "no url";
	/**
	 * ForceStopTask keeps waiting while this is false; the constructor sets it to false.
	 */
	public boolean readyToStop = false;
	private boolean ready = false;
	private int seekTarget = -2;
	private boolean enabled = true;
	private boolean pending = false;
	/**
	 * Built with the no-argument Handler constructor, so the player must be constructed on a
	 * thread that has a Looper, or construction throws.
	 */
	public Handler handler = new Handler();
	private int pendingCount;

	public VideoStatusListener getCallback() {
		return callback;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isReady() {
		return ready;
	}

	public StreamingPlayer(String url, int index,int playerType,int c,int sr,int aR,int aS,
			String aac_path, String sps) 
	{
		readyToStop = false;
		playerIndex = index;
		log("StreamingPlayer, url = " + url);
		// A null or empty URL becomes "no url", which later sets noUrl; for example, "" ends with
		// url "no url" and isNoUrl() true.
		if (TextUtils.isEmpty(url)) {
			url = "no url";
		}
		sourceUrl = url;
		enableAudio = true;
		enableVideo = true;
		// The weak reference lets the player be garbage collected while native code holds only
		// this reference; a() checks get() for null before using it.
		handle = native_setup(new WeakReference(this), sourceUrl, enableAudio, enableVideo,playerType,c,sr,aR,aS,aac_path,sps);
		this.url = url;

		if (TextUtils.equals(url, "no url")) {
			noUrl = true;
		}

	}

	// Event callback invoked from the native library.
	private static void a(Object ref, int event, int extra,
			int arg3, Object obj) {
		// Events for a collected player only log a warning, and events for a stopped player return
		// at once, so neither reaches the listener or triggers a release.
		try {
			StreamingPlayer obj1 = null;
			Object temp = ((WeakReference) ref).get();
			if (temp != null) {
				obj1 = (StreamingPlayer) temp;
				if (obj1.stopped)
					return;
				VideoStatusListener callback = obj1.getCallback();
				obj1.log("postEventFromNative = " + event+ "[threadName]:"+Thread.currentThread().getName());
				if (callback != null) {
					callback.videoStatus(event, obj1.getPlayerIndex(),obj1.handle);
				}else {
					obj1.log("postEventFromNative streamingPlayerCallBack is null");
				}
			} else {
				PlayerLog.warn(TAG,"postEventFromNative StreamingPlayer obj had been gc");
			}
			
			// Event -1 starts the release path even when no listener is set, because this check
			// sits outside the callback branch.
			if (event == -1 && obj1 != null) {
				obj1.release();
			}
			
			PlayerLog.debug(TAG,"postEventFromNative ok [threadName]:" +Thread.currentThread().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPlayerIndex(int index1) {
		playerIndex = index1;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public int getHandle() {
		return handle;
	}

	public String getUrl() {
		return url;
	}
	public void setSeekTarget(int s) {
		seekTarget = s;
	}
	public int getSeekTarget() {
		return seekTarget;
	}
	public boolean isNoUrl() {
		return noUrl;
	}

	@Override
	public boolean start() {
		// Plays only while a native handle exists; after stop this returns false without calling
		// native code.
		if(handle != -1){
			_play();
			pending = false;
			return true;
		}
		return false;
	}

	@Override
	public void stop() {
		// The stopped flag and the null callback are set before _stop, so events arriving during
		// the native stop are dropped; resetting the handle makes a second stop skip _stop.
		stopped = true;
		callback = null;
		if(handle != -1){
			_stop();
			handle = NO_HANDLE;
		}
	}

	@Override
	public void release() {
		// The renderer is cleared on the calling thread, while the native stop and release run
		// later on the executor thread inside ForceStopTask.
		if (surfaceView != null) {
			surfaceView.clearRenderer("cause by forceStop");
		}
		ExecutorHolder.getInstance().execute(new ForceStopTask(this));
	}

	public int renderFrame() {
		if(handle != -1){
			// Returns the native result; -1 means there is no handle.
			return _renderVideo();
		}
		return -1;
	}

	public void release2() {
		// Called by ForceStopTask after stop; the listener is dropped before the native resources
		// are freed.
		callback = null;
		_release();
	}

	@Override
	public void setCallback(VideoStatusListener callback) {
		this.callback = callback;
	}

	@Override
	public void reset() {
		// Clears only the surface reference; a pending ForceStopTask keeps waiting while it is
		// null.
		surfaceView = null;
	}

	@Override
	public void setSurfaceView(SurfaceView paramSurfaceView) {
		// Null is ignored; any view other than a VideoSurfaceView causes a ClassCastException. The
		// back-link starts the render thread immediately if the surface already exists.
		if (paramSurfaceView != null) {
			surfaceView = (VideoSurfaceView) paramSurfaceView;
			surfaceView.setStreamingPlayer(this);
		}
	}

	@Override
	public void pausePlayback() {
		pause();
	}

	@Override
	public void resumePlayback() {
		resume();
	}

	@Override
	public float getPosition() {
		return getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return getTotalDuration();
	}

	@Override
	public void seekTo(float paramFloat) {
		_seekToPosition(paramFloat);
	}

	public float getBufferedDuration() {
		return _GetBufferedDuraion();
	}

	@Override
	public int getBufferProgress() {
		// Truncates the native percentage, so 57.9 becomes 57.
		return (int) _GetBufferedPercent();
	}

	@Override
	protected void finalize() {
		native_finalize();	
	}
	public boolean isStopped() {
		return stopped;
	}
	 void log(String paramString) {
		PlayerLog.debug("StreamingPlayer", "player-" + getPlayerIndex() + " "+ paramString);
	}

	 @Override
	public void setMuted(boolean paramBoolean) {
		_enableVideoChannel(paramBoolean);

	}

	@Override
	public void setLooping(boolean paramBoolean) {
		_enableAudioChannel(paramBoolean);
	}


	@Override
	public void setSize(int paramInt1, int paramInt2) {
		_setViewSize(paramInt1, paramInt2);
	}

	@Override
	public boolean isPlaying() {
		// Depends only on the stopped flag, so a paused player still reports true.
		return !stopped;
	}

	@Override
	public float getVideoWidth() {
		return _GetActualVideoWidth();
	}

	@Override
	public float getVideoHeight() {
		return _GetActualVideoHeight();
	}

	private native float _GetActualVideoHeight();

	private native float _GetActualVideoWidth();

	private native float _GetBufferedDuraion();

	private native float _GetBufferedPercent();

	private native void _play();

	private native void _release();

	private native int _renderVideo();

	private native void _seekToPosition(float paramFloat);

	private native void _stop();

	private native float getCurrentPosition();

	private native long getTotalDuration();

	private final native void native_finalize();

	private static final native void native_initialize();

	private final native int native_setup(Object paramObject, String url,
			boolean paramBoolean1, boolean paramBoolean2,int playertype,int c,int sr,int aR, int aS,String aac_path, String sps);

	public native boolean _enableAudioChannel(boolean paramBoolean);

	public native boolean _enableVideoChannel(boolean paramBoolean);

	public native boolean _isPlaying();

	public native void _setViewSize(int paramInt1, int paramInt2);

	public native void mute();

	public native void pause();

	public native void resume();

	public native void setAudioChannels(int paramInt);

	public native void setAudioSampleRate(int paramInt);

	public native void setExtraData(String paramString1, String paramString2);

	public native void setOriginalVideoSize(int paramInt1, int paramInt2);

	public native void setVideoFPS(int paramInt);

	public native void unmute();

	static {
		// Runs once, when the class is initialised; native_initialize can be called only after the
		// library that defines it has been loaded.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("ggmedia");
		native_initialize();
		
	}
}
