/*
 * Applies a successful album-set page to MyAlbumSetActivity. The page first replaces
 * cachedAlbumSets, then is added to the adapter's sets, and the list is redrawn.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;

class AlbumSetListUpdater implements Runnable {

    final AlbumSetListCallback parent;
    private final GetAlbumsSetListResponse response;
    private final long createTime;

    AlbumSetListUpdater(AlbumSetListCallback parent, GetAlbumsSetListResponse response, long createTime) {
        this.parent = parent;
        this.response = response;
        this.createTime = createTime;
    }

    @Override
    public void run() {

        parent.activity.cachedAlbumSets.clear();
        parent.activity.cachedAlbumSets.addAll(response.body);

        // A createTime of -1 clears the adapter's sets first, so the page replaces them; any other
        // value appends it after the rows already shown.
        if (createTime == -1)
            parent.activity.albumAdapter.getSets().clear();
        parent.activity.albumAdapter.getSets().addAll(parent.activity.cachedAlbumSets);
        parent.activity.albumAdapter.notifyDataSetChanged();
    }
}
