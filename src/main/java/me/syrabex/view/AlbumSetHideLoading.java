/*
 * AlbumSetListCallback posts this when the HTTP code is not 200; running it shows the shared
 * network-error message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class AlbumSetHideLoading implements Runnable {

    final AlbumSetListCallback parent;

    AlbumSetHideLoading(AlbumSetListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
