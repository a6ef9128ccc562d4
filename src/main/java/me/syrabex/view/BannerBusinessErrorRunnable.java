/*
 * Runs on the UI thread after the business banner request returns a non-200 status. It ends the
 * progress indicator and shows the server's msg text in a message with an empty title.
 */
package me.syrabex.view;

import com.model.main.data.user.GetBannerDetailResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerBusinessErrorRunnable implements Runnable {
    final BannerBusinessCallback callback;
    private final GetBannerDetailResponse response;

    BannerBusinessErrorRunnable(BannerBusinessCallback bannerBusinessCallback, GetBannerDetailResponse getBannerDetailResponse) {
        this.callback = bannerBusinessCallback;
        this.response = getBannerDetailResponse;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showMessage("", this.response.msg);
    }
}
