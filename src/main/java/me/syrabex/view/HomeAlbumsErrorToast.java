/*
 * Posted when the albums request returned HTTP 200 with a non-200 body status; it toasts the
 * response's msg text.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;
import me.syrabex.util.AppUtils;

class HomeAlbumsErrorToast implements Runnable {

    final HomeAlbumsListCallback parent;
    private final GetAlbumsSetListResponse response;

    HomeAlbumsErrorToast(HomeAlbumsListCallback parent, GetAlbumsSetListResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", response.msg);
    }
}
