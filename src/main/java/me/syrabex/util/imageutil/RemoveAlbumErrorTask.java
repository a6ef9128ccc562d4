/*
 * Runnable posted to the UI thread when an album-removal response has a non-200 body status; it
 * shows that response's msg text as a toast.
 */
package me.syrabex.util.imageutil;

import com.model.main.data.model.RemoveAlbumResponse;

import me.syrabex.util.AppUtils;

class RemoveAlbumErrorTask implements Runnable {

    final RemoveAlbumListener listener;
    private final RemoveAlbumResponse rli;

    RemoveAlbumErrorTask(RemoveAlbumListener listener, RemoveAlbumResponse rli) {
        this.listener = listener;
        this.rli = rli;
    }

    @Override
    public void run() {

        AppUtils.showToastWithDefault("", rli.msg);
    }

}
