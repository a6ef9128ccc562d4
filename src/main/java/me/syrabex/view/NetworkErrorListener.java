/*
 * Reacts to any event it is registered for, ignoring the name, channel and data, by posting a
 * network-check toast to the photo activity's UI thread.
 */
package me.syrabex.view;

import me.syrabex.event.EventListener;

class NetworkErrorListener implements EventListener {
    final MyPhotoActivity activity;

    NetworkErrorListener(MyPhotoActivity myPhotoActivity) {
        this.activity = myPhotoActivity;
    }

    @Override
    public void onEvent(String eventName, String channelName, String data) {
        this.activity.runOnUiThread(new NetworkErrorToastRunnable(this));
    }
}
