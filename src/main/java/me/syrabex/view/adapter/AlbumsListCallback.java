/*
 * Receives the album-set list requested by AlbumSetClickListener and hands all UI work to the
 * adapter's activity through runOnUiThread, which runs it on the main thread. A transport code
 * other than 200 shows a network error. Otherwise the response's own status chooses: 200 opens the
 * set, and anything else toasts the server message.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

// 点击图集后返回图集列表数据
class AlbumsListCallback implements TaskCallback {
    final AlbumSetClickListener clickListener;
    private final int position;
    private final View view;

    AlbumsListCallback(AlbumSetClickListener clickListener, int position, View view) {
        this.clickListener = clickListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onTaskResult(int taskStatusCode, BaseResponse response) {
        GetAlbumsSetListResponse rs = (GetAlbumsSetListResponse) response;
        if (taskStatusCode != 200) {
            clickListener.adapter.activity.runOnUiThread(new ShowNetworkErrorRunnable2(AlbumsListCallback.this));
            return;
        }
        if (rs.status == 200) {
            clickListener.adapter.activity.runOnUiThread(new AlbumsLoadedRunnable(AlbumsListCallback.this, rs, position, view));
        } else {
            clickListener.adapter.activity.runOnUiThread(new ShowErrorRunnable2(AlbumsListCallback.this, rs));
        }
    }
}
