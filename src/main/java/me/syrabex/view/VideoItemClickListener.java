/*
 * Stores the tapped video, read from the adapter's video list at the row position, in
 * AppState.albumsAdapter and closes the picker. UploadVideoClickListener2 checks that field.
 */
package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import me.syrabex.api.AppState;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoActivity activity;

    VideoItemClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppState.getInstance().albumsAdapter = activity.videoAdapter.getVideos().get(position);
        activity.finish();
    }
}
