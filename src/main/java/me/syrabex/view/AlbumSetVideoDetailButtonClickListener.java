/*
 * Click listener that opens the video detail screen's dialog by calling showMoreDialog on the
 * activity it was built with.
 */
package me.syrabex.view;

import android.view.View;

class AlbumSetVideoDetailButtonClickListener implements View.OnClickListener {
    final AlbumSetVideoDetailActivity activity;

    AlbumSetVideoDetailButtonClickListener(AlbumSetVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreDialog();
    }
}
