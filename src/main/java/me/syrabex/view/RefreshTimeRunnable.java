/*
 * Ends the pull-down refresh with a locale-formatted update time label, then reloads the album
 * list with cursor -1.
 */
package me.syrabex.view;

import java.util.Date;

class RefreshTimeRunnable implements Runnable {
    final BNPhotoActivity activity;

    RefreshTimeRunnable(BNPhotoActivity bnPhotoActivity) {
        activity = bnPhotoActivity;
    }

    public void run() {
        BNPhotoActivity.refreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
        final long l = -1L;
        activity.loadAlbums(l);
    }
}
