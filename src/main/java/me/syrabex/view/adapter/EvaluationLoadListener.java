/*
 * On click, marks the adapter's user as the selected user and clears the shared rongListeners
 * list. It then asks AlbumManager for that user's album sets, handing the row position and the
 * clicked view to AlbumsSetListCallback.
 */
package me.syrabex.view.adapter;

import android.view.View;

class EvaluationLoadListener implements View.OnClickListener {
    final me.syrabex.view.adapter.UserAlbumsAdapter adapter;
    private final int position;

    EvaluationLoadListener(me.syrabex.view.adapter.UserAlbumsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    public void onClick(android.view.View view)
    {
        me.syrabex.api.AppState.getInstance().selectedUser = this.adapter.user;
        me.syrabex.api.AppState.getInstance().rongListeners.clear();
        // Passes -1 for both middle arguments and position + 10 as the last, so row 0 asks with
        // 10.
        me.syrabex.api.AlbumManager.getInstance().getAlbumsSetList(this.adapter.user.UserID.longValue(), -1L, -1L, (this.position + 10), new me.syrabex.view.adapter.AlbumsSetListCallback(this, this.position, view));
        return;
    }
}
