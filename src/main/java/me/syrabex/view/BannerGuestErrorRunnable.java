/*
 * Runs on the UI thread when the guest banner request returns a non-200 status. It ends the
 * progress indicator and shows the server's msg with an empty title.
 */
package me.syrabex.view;

import com.model.main.data.user.GetBannerDetailResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerGuestErrorRunnable implements Runnable {
    final BannerGuestCallback callback;
    private final GetBannerDetailResponse response;

    BannerGuestErrorRunnable(BannerGuestCallback bannerGuestCallback, GetBannerDetailResponse getBannerDetailResponse) {
        this.callback = bannerGuestCallback;
        this.response = getBannerDetailResponse;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showMessage("", this.response.msg);
    }
}
