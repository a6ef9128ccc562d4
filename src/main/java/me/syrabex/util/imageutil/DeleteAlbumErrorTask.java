/*
 * Runnable posted to the UI thread when a delete request comes back with a non-200 body status; it
 * shows the server's msg text as a toast.
 */
package me.syrabex.util.imageutil;

import com.model.main.data.common.DeleteAlbumsResponse;

import me.syrabex.util.AppUtils;

class DeleteAlbumErrorTask implements Runnable {

    final DeleteAlbumListener listener;
    private final DeleteAlbumsResponse rli;

    DeleteAlbumErrorTask(DeleteAlbumListener listener, DeleteAlbumsResponse rli) {
        this.listener = listener;
        this.rli = rli;
    }

    @Override
    public void run() {

        AppUtils.showToastWithDefault("", rli.msg);
    }

}
