/*
 * Runs on the UI thread when the business banner request fails at the transport level. It ends the
 * progress indicator and shows the shared network error.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerBusinessFailRunnable implements Runnable {
    final BannerBusinessCallback callback;

    BannerBusinessFailRunnable(BannerBusinessCallback bannerBusinessCallback) {
        this.callback = bannerBusinessCallback;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showNetworkError();
    }
}
