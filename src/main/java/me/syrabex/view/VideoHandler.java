/*
 * Handles message 0, the code VideoLoadRunnable sends after filling the adapter. It closes the
 * wait dialog and shows the no-video text instead of the grid when the adapter is empty, or shows
 * the grid otherwise. It then refreshes the adapter.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import me.syrabex.model_client.R;

class VideoHandler extends Handler {
    final VideoActivity activity;

    VideoHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                activity.finishWaitDialog();

                if (activity.videoAdapter.getCount() == 0) {
                    activity.findViewById(R.id.tv_no_video).setVisibility(View.VISIBLE);
                    activity.videoGrid.setVisibility(View.GONE);
                } else {
                    activity.findViewById(R.id.tv_no_video).setVisibility(View.GONE);
                    activity.videoGrid.setVisibility(View.VISIBLE);
                }
                activity.videoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
