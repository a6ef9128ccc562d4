/*
 * Makes the activity's oneLayout visible once the album previews have been assigned.
 */
package me.syrabex.view.model;

import android.view.View;

class ShowImagesRunnable implements Runnable {
    final AlbumsLoadRunnable2 callback;

    ShowImagesRunnable(AlbumsLoadRunnable2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback.activity.oneLayout.setVisibility(View.VISIBLE);
    }
}
