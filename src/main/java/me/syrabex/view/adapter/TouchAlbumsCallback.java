/*
 * Receives the album-set list requested by a tap on a row's image pager and hands the UI work to
 * the adapter's activity through runOnUiThread. A transport code other than 200 shows a network
 * error. A response status of 200 opens the set, and any other status toasts the server message.
 */
package me.syrabex.view.adapter;

import android.view.View;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class TouchAlbumsCallback implements TaskCallback {
    final ItemTouchListener touchListener;
    private final int position;
    private final View view;

    TouchAlbumsCallback(ItemTouchListener touchListener, int position, View view) {
        this.touchListener = touchListener;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        GetAlbumsSetListResponse rs = (GetAlbumsSetListResponse) response;
        if (statusCode != 200) {
            touchListener.adapter.activity.runOnUiThread(new ShowTouchNetworkErrorRunnable(TouchAlbumsCallback.this));
            return;
        }
        if (rs.status == 200) {
            touchListener.adapter.activity.runOnUiThread(new TouchAlbumsLoadedRunnable(TouchAlbumsCallback.this, rs, position, view));
        } else {
            touchListener.adapter.activity.runOnUiThread(new ShowTouchErrorRunnable(TouchAlbumsCallback.this, rs));
        }
    }
}
