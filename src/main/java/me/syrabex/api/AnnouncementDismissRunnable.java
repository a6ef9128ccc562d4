/*
 * Posted to the UI thread by SendAnnouncementListener when the HTTP code is not 200; shows
 * AppUtils' network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class AnnouncementDismissRunnable implements Runnable {

    final SendAnnouncementListener host;

    AnnouncementDismissRunnable(final SendAnnouncementListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
