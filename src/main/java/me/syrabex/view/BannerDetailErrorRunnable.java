/*
 * Runs on the UI thread when the model-role banner request returns a non-200 status. It ends the
 * progress indicator and shows the server's msg with an empty title.
 */
package me.syrabex.view;

import com.model.main.data.user.GetBannerDetailResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerDetailErrorRunnable implements Runnable {
    final BannerDetailCallback callback;
    private final GetBannerDetailResponse response;

    BannerDetailErrorRunnable(BannerDetailCallback bannerDetailCallback, GetBannerDetailResponse getBannerDetailResponse) {
        this.callback = bannerDetailCallback;
        this.response = getBannerDetailResponse;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showMessage("", this.response.msg);
    }
}
