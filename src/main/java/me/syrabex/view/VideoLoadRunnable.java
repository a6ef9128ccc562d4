/*
 * Loads the local video list through the activity and hands it to videoAdapter. It then sends
 * message 0 to loadHandler so the screen can update.
 */
package me.syrabex.view;

import java.util.List;

class VideoLoadRunnable implements Runnable {
    final VideoActivity activity;

    VideoLoadRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<LocalVideoItem> items = activity.loadVideos();
        activity.videoAdapter.setVideos(items);
        activity.loadHandler.sendEmptyMessage(0);
    }
}
