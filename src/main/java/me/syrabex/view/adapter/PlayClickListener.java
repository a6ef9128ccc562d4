/*
 * Starts inline video playback for a finished album set when its cover is tapped. The adapter's
 * pendingTask, a PlayerViewState, remembers the container, control bar, play center and album of
 * the current player. A new tap first tears that player down and puts a fresh video view back in
 * its old place. The tapped view's LinearLayout parent is then emptied and filled with a new
 * VODPlayCenter view, and a PlayerCallback restores the row on status 5.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.view.BaseActivity;
import com.lecloud.skin.vod.VODPlayCenter;

class PlayClickListener implements View.OnClickListener {
    final UserAlbumsAdapter owner;
    private final UserAlbumsSet album;
    private final RelativeLayout container;
    private final int position;

    PlayClickListener(UserAlbumsAdapter owner, UserAlbumsSet album, RelativeLayout container, int position) {
        this.owner = owner;
        this.album = album;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps on sets in any other state do nothing.
        if (album.SetState == UserAlbumsSet.State.finish) {
            if (owner.pendingTask != null) {
                // The order matters. The old views are cleared and the old video destroyed before
                // buildVideoView puts a cover view back into the old control bar, so the previous
                // row shows its cover again instead of a second player.
                owner.pendingTask.getContainer().removeAllViews();
                owner.pendingTask.getControlBar().removeAllViews();
                owner.pendingTask.getPlayCenter().destroyVideo();

                owner.pendingTask.getControlBar().addView(owner.buildVideoView(owner.pendingTask.getContainer(), owner.pendingTask.getAlbums()));
            } else {
                owner.pendingTask = new PlayerViewState();
            }

            // The tapped view must be a RelativeLayout inside a LinearLayout. That parent becomes
            // the new control bar and is emptied so the player takes the cover's place.
            RelativeLayout container_ = (RelativeLayout) view;
            LinearLayout parent = (LinearLayout) container_.getParent();
            owner.pendingTask.setContainer(container);
            owner.pendingTask.setControlBar(parent);
            if (parent != null && parent.getChildCount() > 0) {
                parent.removeAllViews();
            }

            RelativeLayout layout = new RelativeLayout(owner.activity);
            // The width is 320 and the height is 320 scaled by screen density, e.g. 640 pixels at
            // density 2.0.
            VODPlayCenter playcenter = new VODPlayCenter(owner.activity, false, 320, (int) (320 * BaseActivity.dm.density), -1);
            playcenter.getPlayerView().setOnClickListener(new EmptyClickListener(this));

            layout.addView(playcenter.getPlayerView());
            owner.pendingTask.setPlayCenter(playcenter);
            // Only the first album of the row's set is played, and the same album is recorded so
            // it can be rebuilt later.
            owner.pendingTask.setAlbums(owner.albums.get(position).Albums.get(0));
            parent.addView(layout);

            // The callback is set before playVideo so that no state change is reported without it
            // in place.
            playcenter.setPlayerStateCallback(new PlayerCallback(this, container, parent, playcenter, position));
            playcenter.playVideo("YOUR_LECLOUD_UU", owner.albums.get(position).Albums.get(0).LeVU, "YOUR_LECLOUD_SECRET_KEY", album.Content, "");
        }
    }
}
