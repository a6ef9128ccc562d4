/*
 * Toggles the upload screen's chosen video. With nothing stored in AppState.albumsAdapter, a tap
 * opens VideoActivity for a result with request code 333. With a video stored, a tap clears it and
 * resets the video icon, the duration text and the thumbnail to the add-picture image.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;

//选择视频
class UploadVideoClickListener2 implements View.OnClickListener {
    final UploadPhotoOrVideoActivity activity;

    UploadVideoClickListener2(UploadPhotoOrVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppState.getInstance().albumsAdapter == null) {
            Intent intent = new Intent();
            intent.setClass(UploadPhotoOrVideoActivity.mContext, VideoActivity.class);
            activity.startActivityForResult(intent, 333);
        } else {
            AppState.getInstance().albumsAdapter = null;
            activity.videoIcon.setVisibility(View.GONE);
            activity.videoTime.setText("");
            activity.videoThumb.setImageResource(R.drawable.icon_addpic_unfocused);
        }
    }
}
