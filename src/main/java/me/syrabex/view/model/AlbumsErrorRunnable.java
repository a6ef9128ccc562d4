/*
 * Shows the server's message from an album-list response whose status was not 200, as a toast.
 * ModelAlbumsCallback posts it to the UI thread.
 */
package me.syrabex.view.model;

import com.model.main.data.model.GetModelAlbumsListResponse;

import me.syrabex.util.AppUtils;

class AlbumsErrorRunnable implements Runnable {
    final ModelAlbumsCallback callback;
    private final GetModelAlbumsListResponse ret;

    AlbumsErrorRunnable(ModelAlbumsCallback callback, GetModelAlbumsListResponse ret) {
        this.callback = callback;
        this.ret = ret;
    }

    @Override
    public void run() {
        //显示错误信息
        AppUtils.showToastWithDefault("", ret.msg);
    }
}
