/*
 * Starts video playback in a row when its thumbnail is tapped, only for sets whose SetState is
 * finish. The adapter keeps a single PlayerViewState, so a tap first tears down any video already
 * playing and puts its thumbnail back. It then records this row's thumbnail layout and container
 * and replaces the container's content with a new VODPlayCenter player view. Finally it calls
 * playVideo with the first album's LeVU and the set's Content.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.view.BaseActivity;
import com.lecloud.skin.vod.VODPlayCenter;

// 视频播放点击事件
class VideoPlayClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;
    private final UserAlbumsSet albumSet;
    private final RelativeLayout layout;
    private final int position;

    VideoPlayClickListener(AlbumsAdapter adapter, UserAlbumsSet albumSet, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.albumSet = albumSet;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (albumSet.SetState == UserAlbumsSet.State.finish) {
            if (adapter.videoHolder != null) {
                // The old player's views are removed and its video destroyed before a fresh
                // thumbnail for its album is added back to its old container, so only one player
                // exists at a time.
                adapter.videoHolder.getContainer().removeAllViews();
                adapter.videoHolder.getControlBar().removeAllViews();
                adapter.videoHolder.getPlayCenter().destroyVideo();
                adapter.videoHolder.getControlBar().addView(adapter.createVideoView(adapter.videoHolder.getContainer(), adapter.videoHolder.getAlbums()));
            } else {
                // The first play creates the holder; the steps below fill it in.
                adapter.videoHolder = new PlayerViewState();
            }

            RelativeLayout videoImage = (RelativeLayout) view;
            // The thumbnail layout's parent is the row's pager container from getView.
            LinearLayout viewPagerContainer = (LinearLayout) videoImage.getParent();

            adapter.videoHolder.setContainer(layout);
            adapter.videoHolder.setControlBar(viewPagerContainer);

            if (viewPagerContainer != null && viewPagerContainer.getChildCount() > 0) {
                viewPagerContainer.removeAllViews();
            }

            RelativeLayout videoPlayParent = new RelativeLayout(adapter.activity);
            // The size arguments are 320, and 320 multiplied by the display density (640 at
            // density 2.0), followed by MATCH_PARENT.
            VODPlayCenter player = new VODPlayCenter(adapter.activity, false, 320, (int) (320 * BaseActivity.dm.density), ViewGroup.LayoutParams.MATCH_PARENT);
            player.getPlayerView().setOnClickListener(new NoOpClickListener(VideoPlayClickListener.this));
            videoPlayParent.addView(player.getPlayerView());
            adapter.videoHolder.setPlayCenter(player);
            adapter.videoHolder.setAlbums(adapter.albumSets.get(position).Albums.get(0));
            viewPagerContainer.addView(videoPlayParent);
            // The callback receives the thumbnail layout and container so it can rebuild the
            // thumbnail later.
            player.setPlayerStateCallback(new VideoStateCallback(VideoPlayClickListener.this, layout, viewPagerContainer, player, position));
            player.playVideo("YOUR_LECLOUD_USER_ID", adapter.albumSets.get(position).Albums.get(0).LeVU, "YOUR_LECLOUD_SECRET_KEY", albumSet.Content, "");
        }
    }
}
