/*
 * AlbumSetListCallback posts this when the HTTP call returned 200 but the response body's status
 * did not; it shows the response's msg text as a toast.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;
import me.syrabex.util.AppUtils;

class AlbumSetErrorToast implements Runnable {

    final AlbumSetListCallback parent;
    private final GetAlbumsSetListResponse response;

    AlbumSetErrorToast(AlbumSetListCallback parent, GetAlbumsSetListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
