/*
 * Runs on the UI thread when the guest banner request fails at the transport level. It ends the
 * progress indicator and shows the network error.
 */
package me.syrabex.view;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class BannerGuestFailRunnable implements Runnable {
    final BannerGuestCallback callback;

    BannerGuestFailRunnable(BannerGuestCallback bannerGuestCallback) {
        this.callback = bannerGuestCallback;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(this.callback.listener.adapter.activity);
        AppUtils.showNetworkError();
    }
}
