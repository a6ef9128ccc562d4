/*
 * Shows the msg of an album-set response whose status was not 200 as a toast, on the main thread,
 * for AlbumsListCallback.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ShowErrorRunnable2 implements Runnable {
    final AlbumsListCallback callback;
    private final GetAlbumsSetListResponse response;

    ShowErrorRunnable2(AlbumsListCallback callback, GetAlbumsSetListResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
