/*
 * Toasts the msg of an album-set response whose status was not 200, for requests started by a tap
 * on a row's image pager through TouchAlbumsCallback.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ShowTouchErrorRunnable implements Runnable {
    final TouchAlbumsCallback callback;
    private final GetAlbumsSetListResponse response;

    ShowTouchErrorRunnable(TouchAlbumsCallback callback, GetAlbumsSetListResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
