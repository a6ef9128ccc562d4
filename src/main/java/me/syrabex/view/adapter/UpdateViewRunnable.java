/*
 * Runs on the UI thread after a successful albums-set list response. It stores the body in
 * AppState.albumSetsA, clears rongListeners and opens the tapped row's album set through
 * AlbumManager. It then finds the row's icon and title views and passes them to the activity's
 * setCoverViews.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.util.imageutil.HackyViewPager;

class UpdateViewRunnable implements Runnable {
    final ResultCallback owner;
    private final GetAlbumsSetListResponse response;
    private final int position;
    private final View view;

    UpdateViewRunnable(ResultCallback owner, GetAlbumsSetListResponse response, int position, View view) {
        this.owner = owner;
        this.response = response;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        // The body is stored before openAlbumSet runs, so the opened set can read it from
        // AppState.
        AppState.getInstance().albumSetsA = response.body;
        AppState.getInstance().rongListeners.clear();
        AlbumManager.getInstance().openAlbumSet(owner.owner.owner.activity, owner.owner.owner.albums.get(position).ID, position, 1, false);

        // 重置图片浏览的Indicator
        LinearLayout ll1, ll2, ll3, ll4;
        // The walk depends on the row layout. view must be the HackyViewPager, its LinearLayout
        // sits in a RelativeLayout inside the row LinearLayout, and from that row child 1 three
        // times down leads to the layout holding the icon and the title.
        ll1 = ((LinearLayout) ((HackyViewPager) view).getParent());
        RelativeLayout rl = ((RelativeLayout) ll1.getParent());
        ll4 = ((LinearLayout) rl.getParent());
        ll1 = ((LinearLayout) ll4.getChildAt(1));
        ll2 = ((LinearLayout) ll1.getChildAt(1));
        ll3 = ((LinearLayout) ll2.getChildAt(1));

        // The icon and title must be children 0 and 1 of that layout or these casts throw.
        ImageView icon = ((ImageView) ll3.getChildAt(0));
        TextView title = ((TextView) ll3.getChildAt(1));
        owner.owner.owner.activity.setCoverViews(icon, title);

    }
}
