/*
 * Reacts to state changes of the video started by PlayClickListener. Status values 2, 3, 6 and 7
 * do nothing. Status 5 ends this player and rebuilds the row's cover view in the parent layout
 * that held it.
 */
package me.syrabex.view.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lecloud.skin.PlayerStateCallback;

import com.lecloud.skin.vod.VODPlayCenter;

class PlayerCallback implements PlayerStateCallback {
    final PlayClickListener owner;
    private final RelativeLayout container;
    private final LinearLayout parent;
    private final VODPlayCenter player;
    private final int position;

    PlayerCallback(PlayClickListener owner, RelativeLayout container, LinearLayout parent, VODPlayCenter player, int position) {
        this.owner = owner;
        this.container = container;
        this.parent = parent;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onStateChange(int status, Object... data) {
        if (status == 3) {

        } else if (status == 2) {

        } else if (status == 7) {

        } else if (status == 6) {

        } else if (status == 5) {
            // pendingTask is cleared first, so the next tap on any row creates a fresh
            // PlayerViewState instead of tearing down this already destroyed player.
            owner.owner.pendingTask = null;
            container.removeAllViews();
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeAllViews();
            }
            player.destroyVideo();
            // The rebuilt view is for the row's first album, matching what PlayClickListener
            // played.
            parent.addView(owner.owner.buildVideoView(container, owner.owner.albums.get(position).Albums.get(0)));
        }
    }
}
