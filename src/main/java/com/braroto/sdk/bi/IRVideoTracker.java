/*
 * Lazily created singleton that wraps the IRVideo library. Construction fetches a uaid and
 * initializes the library. createPlayInfo builds a VideoPlayInfo for the current video id, and
 * sendPlayTracker updates that object and sends a tracking URL from a new VideoTrackThread. Call
 * setVideoId before createPlayInfo, and createPlayInfo before sendPlayTracker, or the send is
 * skipped.
 */
package com.braroto.sdk.bi;

import android.content.Context;

import cn.com.iresearch.mvideotracker.IRVideo;
import cn.com.iresearch.mvideotracker.VVUtil;
import cn.com.iresearch.mvideotracker.VideoPlayInfo;

import com.lecloud.common.base.util.Logger;

public class IRVideoTracker {
    
    final Context context;
    /**
     * Holds the Context from the first getInstance call; later calls ignore their argument.
     */
    private static IRVideoTracker instance;
    private final String uaid;
    private VideoPlayInfo playInfo;
    
    private String videoId;

    private IRVideoTracker(Context context) {
        this.context = context; 
        uaid = IRVideo.getInstance(context).getUaid();
       	Logger.d("IRTracker", "mUaid:"+uaid);
       	IRVideo.getInstance(context).init(uaid);	
    }
    
    public static IRVideoTracker getInstance(Context context) {
        if(instance == null) {
            instance = new IRVideoTracker(context);
        }
        
        return instance;
    }
    
    public void setVideoId(String videoId){
        this.videoId = videoId;
    }
    
    public VideoPlayInfo createPlayInfo() {
        playInfo = new VideoPlayInfo();
        playInfo.setVideoID(videoId);
        playInfo.setUid(IRVideo.getInstance(context).getUid());
        playInfo.setCustomVal("acme");
        playInfo.setAction("init");
        
        return playInfo;
    }
    
    public void sendPlayTracker(String playAction, long videoLength, long playTime) {
        // Without a VideoPlayInfo from createPlayInfo, the send is skipped and only a log line is
        // written.
        if(playInfo == null) {
            Logger.d("IRTracker", "VideoPlayInfo is null");
            return;
        }
        
        try {
            playInfo.setAction(playAction);
			playInfo.setVideoLength(videoLength);
			playInfo.setPlayTime(playTime);
			
			// Only "end" changes the status, to "B-0-0"; "play" and any other action send "A-0-0".
			String status = "A-0-0";
			if(playAction.equals("play"))  {
			        status = "A-0-0";
			    } else if(playAction.equals("end"))  {
			        status = "B-0-0";
			    }

			String url = VVUtil.getUrl(context, playInfo, status);
			// The request runs off the calling thread; the catch below covers only building the
			// URL, not the work done inside the thread.
			new VideoTrackThread(this, url, playAction).start();
			
        } catch (Exception e) {
            Logger.e("IRTracker", "sendVideoTracker Exception", e);
        }
    }
        
}
