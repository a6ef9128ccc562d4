/*
 * Reloads the photo activity's albums. PhotoEventListener posts it to the UI thread.
 */
package me.syrabex.view;

class PhotoRefreshRunnable implements Runnable {
    final PhotoEventListener listener;

    PhotoRefreshRunnable(PhotoEventListener photoEventListener) {
        this.listener = photoEventListener;
    }

    @Override
    public void run() {
        this.listener.activity.reloadAlbums();
    }
}
