/*
 * Handles a tap on a row's body. It records the adapter's user as AppState.selectedUser and clears
 * AppState.rongListeners. It then requests that user's album-set list, and an AlbumsListCallback
 * holding this row's position and view receives the reply.
 */
package me.syrabex.view.adapter;

import android.view.View;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;

//  点击图集弹出设置数据
class AlbumSetClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;
    private final int position;

    AlbumSetClickListener(AlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppState.getInstance().selectedUser = adapter.user;
        AppState.getInstance().rongListeners.clear();
        AlbumManager.getInstance().getAlbumsSetList(adapter.user.UserID, -1L, -1L, position + 10, new AlbumsListCallback(this, position, view));
    }
}
