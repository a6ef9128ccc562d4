/*
 * Does nothing on click. It is set on the video player view so that taps there are taken by the
 * view without further action.
 */
package me.syrabex.view.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final VideoPlayClickListener videoClickListener;

    NoOpClickListener(VideoPlayClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void onClick(View view) {
    }
}
