/*
 * Plays a media source through Android's MediaPlayer onto a SurfaceView and turns player and
 * surface events into integer codes sent to a VideoStatusListener. Preparation starts in
 * initPlayer, which runs either from setSurfaceView when the surface is already valid or later
 * from surfaceCreated; onPrepared and onVideoSizeChanged then decide together when startPlayback
 * runs. An integer state field shared by all methods gates which calls act, and start, pause and
 * the position and duration getters only touch the player once state reaches 20 or above. When the
 * surface is destroyed, the MediaPlayer is released and its position kept in lastPosition, so the
 * next preparation seeks back there once the first frame renders. setSurfaceView must run before
 * preparation can begin, because initPlayer is only reached through it or the surface callback it
 * registers.
 */
package com.letv.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 使用系统MediaPlayer的本地播放类
 */
public class LocalMediaPlayer extends BasePlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback {

	/**
	 * Set to null by releasePlayer, so most callers check it before use.
	 */
	public MediaPlayer player;
	SurfaceHolder surfaceHolder;
	String dataSource;

	SurfaceView surfaceView;

	/**
	 * sizeReady is set by onPrepared and videoSizeKnown by onVideoSizeChanged; whichever of the
	 * two runs second with both set starts playback.
	 */
	boolean sizeReady;
	int videoHeight, videoWidth;
	boolean videoSizeKnown;

	VideoStatusListener listener;
	int bufferProgress = 0;

	/**
	 * Milliseconds saved by stop, pause and releasePlayer; a nonzero value makes onPrepared resume
	 * instead of starting fresh.
	 */
	int lastPosition = 0;

	/** 记录当前surfaceView是否初始化过 */
	boolean surfaceInit = false;

	/**
	 * player status: -1 未初始化, 0 准备中, 20 已准备, 21 播放中, 22 暂停, 11 停止, 12 surface已销毁, 13 播放完成, 1 出错
	 */
	private int state = -1;

	/** 记录窗口第一次渲染 */
	private boolean firstRenderDone = false;
	/**
	 * Seek target in seconds, held until the first frame renders; 0 means none, so a request for 0
	 * is not replayed.
	 */
	private float pendingSeek = 0;

	public LocalMediaPlayer(String dataSource, int type, int startBufferTime, int maxBufferTime, int timeout,
			int replyPacketSize, int packetSize, String prefix, String token) {
		// Of the arguments only dataSource is kept; the MediaPlayer built here stays unconfigured
		// until initPlayer runs.
		this.dataSource = dataSource;
		this.state = -1;
		this.bufferProgress = 0;
		this.lastPosition = 0;
		this.player = null;
		this.surfaceView = null;
		this.surfaceHolder = null;

		// 初始化播放器
		if (player != null) release();
		player = new MediaPlayer();

	}

	/**
	 * 初始化/重置播放器,每次设置一次dataSource均重新init
	 */
	private void initPlayer() {
		Log.i("NativeStreamingPlayer", "[LocalPlayer] [initPlayer]");
		if (player == null) {
			player = new MediaPlayer();
		}

		// reset puts a reused player back into the idle state, which setDataSource requires.
		player.reset();
		player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
		try {
			player.setDataSource(dataSource);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnSeekCompleteListener(this);
			player.setOnVideoSizeChangedListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnInfoListener(this);

			// Both callers assign surfaceHolder before calling, so the display is the current
			// surface.
			player.setDisplay(surfaceHolder);
			player.setScreenOnWhilePlaying(true);

			// The result arrives later in onPrepared or onError; state 0 marks preparation in
			// progress, so surfaceCreated does not start a second one.
			player.prepareAsync();
			state = 0;
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [initPlayer], player is prepare");
			if (listener != null) {
				// 缓冲开始
				listener.videoStatus(2, 0, 0);
			}
		} catch (IOException e) {
			// On IOException state keeps its previous value and the listener only receives -1.
			if (listener != null) {
				listener.videoStatus(-1, 0, 0);
			}
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean start() {
		if (player != null) {
			// Only prepared, playing or paused states start; after stop (11) or completion (13)
			// nothing happens, yet true is still returned because a player exists.
			if (state >= 20) {
				Log.d("NativeStreamingPlayer", "[LocalPlayer] player start");
				player.start();
				state = 21;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean isPlaying() {
		return (player != null) ? player.isPlaying() : false;
	}

	@Override
	public void stop() {
		if (player != null) {
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [stop] player stop");
			// Saved first so getPosition can report it while state is 11.
			lastPosition = player.getCurrentPosition();
			player.stop();
			state = 11;
		}
	}

	@Override
	public void release() {
		if (player != null) {
			// releasePlayer saves the position before nulling player; removing the callback keeps
			// later surface events from reaching this object.
			releasePlayer();

			Log.d("NativeStreamingPlayer", "[LocalPlayer] [forceStop] player get last currenDuration:" + lastPosition);
			surfaceView = null;
			if (surfaceHolder != null) {
				surfaceHolder.removeCallback(this);
			}
			surfaceHolder = null;
			state = 11;

			if (listener != null) {
				listener.videoStatus(19, 0, 0);
			}
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [forceStop] player release");
		}
	}

	@Override
	public void seekTo(float position) {
		if (player != null) {
			if (firstRenderDone) {
				Log.d("NativeStreamingPlayer", "[LocalPlayer] [playerSeekToPosition] get seek:" + position);
				// The cast applies before the multiplication, so 12.7 seconds becomes 12 and then
				// 12000 ms.
				player.seekTo((int) position * 1000);
				pendingSeek = 0;
			} else {
				Log.w("NativeStreamingPlayer", "[LocalPlayer] [playerSeekToPosition] first render is not ready");
				// Deferred; onInfo replays it on MEDIA_INFO_VIDEO_RENDERING_START.
				pendingSeek = position;
			}
		}
	}

	@Override
	public float getPosition() {
		// Paused or stopped reports the saved position; integer division drops the fraction, e.g.
		// 12345 ms gives 12.
		if (state == 22 || state == 11) {
			return lastPosition / 1000;
		} else if (player != null && state >= 20) {
			return player.getCurrentPosition() / 1000;
		} else {
			return 0;
		}
	}

	@Override
	public long getDuration() {
		// Milliseconds to whole seconds, e.g. 95500 gives 95.
		return (player != null && state >= 20) ? player.getDuration() / 1000 : 0;
	}

	@Override
	public float getVideoWidth() {
		if (player != null) {
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [GetActualVideoWidth] get videoWidth");
			return player.getVideoWidth();
		}
		return 0;
	}

	@Override
	public float getVideoHeight() {
		 return (player != null) ? player.getVideoHeight() : 0;
	}

	@Override
	public void setSurfaceView(SurfaceView view) {
		Log.i("NativeStreamingPlayer", "[LocalPlayer] [attachSurfaceView] view:" + view + "isSurfaceInit:" + surfaceInit);
		if (player != null) {
			SurfaceHolder holder = view.getHolder();
			// Removing before adding keeps this object registered at most once when the same view
			// is attached again.
			holder.removeCallback(this);
			holder.addCallback(this);
			

			surfaceHolder = holder;
			surfaceView = view;

			//surface尚未有效时仅登记回调与view，等待surfaceCreated再初始化播放器
			if (holder != null && surfaceInit == false && holder.getSurface().isValid()) {
				// Set first so surfaceCreated does not prepare the same surface a second time.
				surfaceInit = true;
				initPlayer();
			} else {
				Log.w("NativeStreamingPlayer", "[LocalPlayer][attachSurfaceView] surface is no valid!");

			}
		}
	}

	@Override
	public void setSize(int width, int height) {
		if (player != null) {
			// Needs setSurfaceView to have run, since surfaceHolder and surfaceView are used
			// without checks.
			surfaceHolder.setFixedSize(width, height);
			surfaceView.requestLayout();
		}
	}

	@Override
	public void setMuted(boolean muted) {

	}

	@Override
	public void setLooping(boolean looping) {

	}

	@Override
	public void reset() {

	}

	@Override
	public void resume() {
		// State 12 means surfaceDestroyed ran, so instead of restarting, a new player replaces the
		// old one.
		if (player != null && state == 22) {
			Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerResume] player resume,normal start");
			player.start();
			state = 21;
		} else if (state == 12) {
			Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerResume] player resume,new init");
			if (player != null) {
				player.release();
			}
			// The new player stays unconfigured until initPlayer sets its data source and display.
			player = new MediaPlayer();
		}

	}

	@Override
	public void pause() {
		if (player != null) {
			if (state >= 20) {
				// Saved before pausing so getPosition can return it in state 22.
				lastPosition = player.getCurrentPosition();
				Log.v("NativeStreamingPlayer", "[LocalPlayer] [playerPause] player pause currentDuration:" + lastPosition);
				player.pause();
				state = 22;
			}
			Log.d("NativeStreamingPlayer", "[LocalPlayer][playerPause] currentStatus:" + state);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// A surface lost during preparation clears surfaceInit, allowing surfaceCreated to call
		// initPlayer again.
		if (!surfaceView.getHolder().getSurface().isValid()) {
			surfaceInit = false;
			Log.e("NativeStreamingPlayer", "[LocalPlayer][onPrepared] currentView is not valid");
		} else if (lastPosition == 0) {
	        // A zero saved position means a first start rather than a resume after releasePlayer.
	        Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] ready to play");
	        if(listener != null) {
	        	//缓冲结束
	        	listener.videoStatus(3, 0, 0);
	        }
	        
	        if(listener != null) {
	        	listener.videoStatus(5, 0, 0);
	        	listener.videoStatus(99, 0, 0);
	        }
	        
	        videoHeight = mp.getVideoHeight();
			videoWidth = mp.getVideoWidth();
			// With no listener or an unknown size the else branch starts at once; otherwise state
			// 20 is set and startPlayback waits for onVideoSizeChanged unless the size already
			// arrived.
			if (listener != null && videoHeight != 0 && videoWidth != 0) {
				listener.videoStatus(14, 0, 0);
				sizeReady = true;
				state = 20;
				if (sizeReady && videoSizeKnown) {
					startPlayback();
				}
			} else {
				Log.w("NativeStreamingPlayer",
						"[LocalPlayer] [onPrepared] video width and height is not known! but we still start");
				startPlayback();
			}
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] mWidth:" + videoWidth + ",mHeight:" + videoHeight);
	    } else {
	        Log.d("NativeStreamingPlayer", "[LocalPlayer] [onPrepared] resume to play");
	        // If releasePlayer cleared firstRenderDone, this seek waits in pendingSeek for the
	        // first frame; e.g. 83500 ms resumes at 83 s.
	        seekTo(lastPosition / 1000);
	        player.start();
	        state = 21;
	    }
	} 

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (listener != null) {
			listener.videoStatus(18, 0, 0);
		}
		state = 13;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w("NativeStreamingPlayer", "[LocalPlayer] player is error what:" + what + ",extra:" + extra);
		// During preparation every error reports -1 and ends at return true, so MediaPlayer does
		// not also call onCompletion.
		if (state == 0) {
			Log.e("NativeStreamingPlayer", "[LocalPlayer] player is not prepare done what:" + what + ",extra:" + extra);
			if (listener != null) {
				listener.videoStatus(-1, 0, 0);
			}
		} else if (what != -38) {
			// Reported only while playing or paused (states above 20); otherwise returning false
			// lets MediaPlayer call onCompletion. A what of -38 outside preparation is absorbed
			// silently.
			if (listener != null && state > 20) {
				Log.e("NativeStreamingPlayer", "[LocalPlayer] player is error:" + what + ",extra:" + extra);
				//视频播放中失败
				listener.videoStatus(-1, 0, 0);
				state = 1;
				return true;
			}
			return false;
		}
		return true;
	
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (listener != null) {
			Log.d("NativeStreamingPlayer", "[LocalPlayer] [onSeekComplete] player is onSeekComplete");
			listener.videoStatus(3, 0, 0);
			listener.videoStatus(17, 0, 0);
			// State changes only when a listener is set, and a paused player stays paused.
			if (state != 22) {
				state = 21;
			}

		}
	}

	@Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] what:" + what + ",extra:" + extra);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer start");
                if (listener != null) {
                    listener.videoStatus(2, 0, 0);
                }
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (listener != null) {
                    listener.videoStatus(3, 0, 0);
                }
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] buffer end");
                return true;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] no seekable");
                return true;
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media unknnown");
                return true;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] first render");
                firstRenderDone = true;
                // Replays a seek deferred by seekTo now that firstRenderDone allows it.
                if (pendingSeek != 0) seekTo(pendingSeek);
                return true;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Log.d("NativeStreamingPlayer", "[LocalPlayer] [onInfo] media too complex");
                return true;
        }
        return false;
    }
	
	@Override
	public void setListener(VideoStatusListener listener) {
		this.listener = listener;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Zero dimensions leave videoSizeKnown unchanged, so they cannot trigger startPlayback.
		if (width == 0 || height == 0) {
			Log.e("NativeStreamingPlayer", "[LocalPlayer] [onVideoSizeChanged] invalid video width(" + width + ") or height("
					+ height + ")");
			return;
		}
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [onVideoSizeChanged] player videoSize width:" + width + " ,height"
				+ height + "mp:" + mp);
		videoHeight = height;
		videoWidth = width;
		videoSizeKnown = true;
		// Starts here only when onPrepared ran first and left state 20 waiting for the size.
		if (sizeReady && state == 20) {
			startPlayback();
		}
	}

	private void startPlayback() {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [startVideoPlayback] player start");
		player.start();
		// Once state is 21, onVideoSizeChanged no longer starts playback again.
		state = 21;

		if (listener != null) {
			listener.videoStatus(8, 0, 0);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferProgress = percent;
	}

	@Override
	public int getBufferProgress() {
		// Reports 0 once the player is released, though bufferProgress keeps its last value.
		return (player != null) ? bufferProgress: 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceCreated] " + " ============================== ,holder:" + holder
				+ ",isSurfaceInit:" + surfaceInit);
		// Skipped while preparing (state 0) or when already initialized; releasePlayer clears
		// surfaceInit so a recreated surface prepares again.
		if (surfaceInit == false && state != 0) {
			surfaceHolder = holder;
			surfaceInit = true;
			initPlayer();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceChanged] " + "width:" + width + ",height:" + height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] " + "log1 currentStatus:" + state + ",holder:"
				+ holder);

		// Only a prepared player is released, but state becomes 12 either way, which resume
		// checks.
		if (state >= 20) {
			releasePlayer();
		}
		Log.d("NativeStreamingPlayer", "[LocalPlayer] [surfaceDestroyed] " + "log2 currentDuration:" + lastPosition);
		this.state = 12;
	}

	private void releasePlayer() {
		if (player != null) {
			// Captured before release so onPrepared can resume from it on the next preparation.
			lastPosition = player.getCurrentPosition();
			if (player.isPlaying()) {
				player.stop();
			}
			// Clearing these lets the next surfaceCreated call initPlayer and makes later seeks
			// wait for a new first frame.
			surfaceInit = false;
			firstRenderDone = false;
			player.reset();
			player.release();
			player = null;
			Log.d("NativeStreamingPlayer", "[LocalPlayer][release] release ok!");
		}
	}

}
