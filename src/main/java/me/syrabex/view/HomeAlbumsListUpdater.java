/*
 * Adds a page of albums to the home page's album list and switches between the list and the
 * no-album text.
 */
package me.syrabex.view;

import android.view.View;

import com.model.main.data.common.GetAlbumsSetListResponse;

class HomeAlbumsListUpdater implements Runnable {

    final HomeAlbumsListCallback parent;
    private final GetAlbumsSetListResponse response;

    HomeAlbumsListUpdater(HomeAlbumsListCallback parent, GetAlbumsSetListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // The empty text shows only when both the new page and the albums already in the adapter
        // are empty. For example, an empty page after 10 shown albums keeps the list visible.
        if (response.body.size() > 0 || parent.activity.albumAdapter.getAlbums().size() > 0) {
            parent.activity.noAlbumText.setVisibility(View.GONE);
            parent.activity.albumListView.setVisibility(View.VISIBLE);
        } else {
            parent.activity.noAlbumText.setVisibility(View.VISIBLE);
            parent.activity.albumListView.setVisibility(View.GONE);
        }

        parent.activity.favAlbums.clear();
        parent.activity.favAlbums.addAll(response.body);
        parent.activity.albumAdapter.setUser(parent.activity.user);
        // Albums are appended and never cleared here, so the adapter accumulates every page
        // received.
        parent.activity.albumAdapter.getAlbums().addAll(parent.activity.favAlbums);
        parent.activity.albumAdapter.notifyDataSetChanged();
    }
}
