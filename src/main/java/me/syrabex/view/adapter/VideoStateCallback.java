/*
 * Watches a row's VODPlayCenter and, on state 5, undoes what VideoPlayClickListener set up. It
 * clears the adapter's videoHolder, empties the thumbnail layout and container, destroys the video
 * and adds a rebuilt thumbnail back. Every other state code is ignored.
 */
package me.syrabex.view.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lecloud.skin.PlayerStateCallback;

class VideoStateCallback implements PlayerStateCallback {
    final VideoPlayClickListener listener;
    private final RelativeLayout layout;
    private final LinearLayout parent;
    private final com.lecloud.skin.vod.VODPlayCenter player;
    private final int position;

    VideoStateCallback(VideoPlayClickListener listener, RelativeLayout layout, LinearLayout parent, com.lecloud.skin.vod.VODPlayCenter player, int position) {
        this.listener = listener;
        this.layout = layout;
        this.parent = parent;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onStateChange(int state, Object... params) {
        if (state == 3) {
        } else if (state == 2) {
        } else if (state == 7) {
        } else if (state == 6) {
        } else if (state == 5) {
            // 播放结束后恢复为视频缩略图
            listener.adapter.videoHolder = null;

            // videoHolder is already null at this point, so the next tap on any row starts fresh
            // without tearing this player down again.
            layout.removeAllViews();
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            player.destroyVideo();
            // createVideoView refills the same layout object and returns it, so the restored
            // thumbnail keeps the VideoPlayClickListener that getView set on it.
            parent.addView(listener.adapter.createVideoView(layout, listener.adapter.albumSets.get(position).Albums.get(0)));
        }
    }
}
