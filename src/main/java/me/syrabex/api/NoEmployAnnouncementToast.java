/*
 * Posted to the UI thread by SendAnnouncementListener when the reply has no body; shows a fixed
 * message through AppUtils.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoEmployAnnouncementToast implements Runnable {

    final SendAnnouncementListener host;

    NoEmployAnnouncementToast(final SendAnnouncementListener nl) {
        host = nl;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", "您没有聘用任何人！");
    }
}
