/*
 * Runnable that shows the msg field of an albums-set list response as a toast via
 * AppUtils.showToastWithDefault; the response must be non-null when it runs.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ErrorToastRunnable implements Runnable {
    final AlbumsSetListCallback owner;
    private final GetAlbumsSetListResponse response;

    ErrorToastRunnable(AlbumsSetListCallback owner, GetAlbumsSetListResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
