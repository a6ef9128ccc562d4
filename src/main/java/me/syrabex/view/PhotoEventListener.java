/*
 * On any event, whatever its arguments, it schedules an album reload on the photo activity's UI
 * thread through PhotoRefreshRunnable.
 */
package me.syrabex.view;

import me.syrabex.event.EventListener;

class PhotoEventListener implements EventListener {
    final MyPhotoActivity activity;

    PhotoEventListener(MyPhotoActivity myPhotoActivity) {
        this.activity = myPhotoActivity;
    }

    @Override
    public void onEvent(String eventName, String channelName, String data) {
        this.activity.runOnUiThread(new PhotoRefreshRunnable(this));
    }
}
