/*
 * Runs on the UI thread when the model-role banner request fails at the transport level. It ends
 * the progress indicator and shows the network error.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerDetailFailRunnable implements Runnable {
    final BannerDetailCallback callback;

    BannerDetailFailRunnable(BannerDetailCallback bannerDetailCallback) {
        this.callback = bannerDetailCallback;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showNetworkError();
    }
}
