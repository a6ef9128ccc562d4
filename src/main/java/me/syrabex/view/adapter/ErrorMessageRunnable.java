/*
 * Runnable that ResultCallback posts to the UI thread when the albums-set request succeeds but the
 * body reports a non-200 status; it shows the server's msg as a toast.
 */
package me.syrabex.view.adapter;

import com.model.main.data.common.GetAlbumsSetListResponse;

import me.syrabex.util.AppUtils;

class ErrorMessageRunnable implements Runnable {
    final ResultCallback owner;
    private final GetAlbumsSetListResponse response;

    ErrorMessageRunnable(ResultCallback owner, GetAlbumsSetListResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
