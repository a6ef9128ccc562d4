/*
 * Shows the msg text of a set-favourite response as a toast through AppUtils.showToastWithDefault,
 * which receives an empty string as its first argument alongside that message.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetFavResponse;
import me.syrabex.util.AppUtils;

class AlbumFavMessageRunnable implements Runnable {

    final AlbumSetFavCallback parent;

    private final GetAlbumsSetFavResponse response;

    AlbumFavMessageRunnable(AlbumSetFavCallback parent, GetAlbumsSetFavResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
