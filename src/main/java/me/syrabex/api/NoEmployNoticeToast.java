/*
 * Posted to the UI thread by NoticeDetailListener when the notice has no employees; shows a fixed
 * message through AppUtils.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoEmployNoticeToast implements Runnable {

    final NoticeDetailListener host;

    NoEmployNoticeToast(final NoticeDetailListener nl) {
        host = nl;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", "您没有聘用任何人！");
    }
}
