/*
 * Runs on the main thread once a tapped row's album-set list has loaded. It replaces the contents
 * of AppState.albumSetsA with the response body, then asks AlbumManager to open the tapped set by
 * its ID and row position, passing 1 and false.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

class AlbumsLoadedRunnable implements Runnable {
    final AlbumsListCallback callback;
    private final GetAlbumsSetListResponse response;
    private final int position;
    private final View view;

    AlbumsLoadedRunnable(AlbumsListCallback callback, GetAlbumsSetListResponse response, int position, View view) {
        this.callback = callback;
        this.response = response;
        this.position = position;
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing before addAll replaces rather than appends, so the shared list holds only this
        // response.
        AppState.getInstance().albumSetsA.clear();
        AppState.getInstance().albumSetsA.addAll(response.body);
        AlbumManager.getInstance().openAlbumSet(callback.clickListener.adapter.activity, callback.clickListener.adapter.albumSets.get(position).ID, position, 1, false);

        // These casts assume the clicked body layout's second child is a LinearLayout whose second
        // child is also a LinearLayout, with the icon and count inside its second child. A change
        // to that nesting throws ClassCastException, or NullPointerException when a child is
        // missing.
        LinearLayout viewPagerContainer = (LinearLayout) ((LinearLayout) view).getChildAt(1);
        LinearLayout hasZanButLayout = (LinearLayout) viewPagerContainer.getChildAt(1);
        LinearLayout fabulousLayout = (LinearLayout) hasZanButLayout.getChildAt(1);

        ImageView Image = (ImageView) fabulousLayout.getChildAt(0);
        TextView textV = (TextView) fabulousLayout.getChildAt(1);
    }
}
