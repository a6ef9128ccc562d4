/*
 * Runs on the main thread after the album-set list from a pager tap loads. It replaces
 * AppState.albumSetsA with the response body, clears AppState.rongListeners, and opens the tapped
 * set through AlbumManager by its ID and row position. It then climbs from the touched pager to
 * the row's outer layout and walks down by fixed child indexes.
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

class TouchAlbumsLoadedRunnable implements Runnable {
    final TouchAlbumsCallback callback;
    private final GetAlbumsSetListResponse response;
    private final int position;
    private final View view;

    TouchAlbumsLoadedRunnable(TouchAlbumsCallback callback, GetAlbumsSetListResponse response, int position, View view) {
        this.callback = callback;
        this.response = response;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        AppState.getInstance().albumSetsA.clear();
        AppState.getInstance().albumSetsA.addAll(response.body);
        AppState.getInstance().rongListeners.clear();
        AlbumManager.getInstance().openAlbumSet(callback.touchListener.adapter.activity, callback.touchListener.adapter.albumSets.get(position).ID, position, 1, false);

        // view must be the HackyViewPager that received the touch. Its parent chain is the
        // LinearLayout pager container, the RelativeLayout holding the arrows, then an outer
        // LinearLayout. Any change to albums_lst nesting breaks these casts.
        LinearLayout viewPagerContainer = (LinearLayout) ((RelativeLayout) ((LinearLayout) ((HackyViewPager) view).getParent())
                .getParent()).getParent();
        // Each of the next three steps takes child 1. getChildAt returns null for a missing index,
        // which then fails on the following call.
        LinearLayout textLinear = (LinearLayout) viewPagerContainer.getChildAt(1);
        LinearLayout fanCountLinear = (LinearLayout) textLinear.getChildAt(1);
        LinearLayout hasZanButLayout = (LinearLayout) fanCountLinear.getChildAt(1);

        ImageView Image = (ImageView) hasZanButLayout.getChildAt(0);
        TextView textV = (TextView) hasZanButLayout.getChildAt(1);
    }
}
