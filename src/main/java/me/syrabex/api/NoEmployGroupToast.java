/*
 * Posted to the UI thread by GroupChatListener when the notice has no employees; shows a fixed
 * message through AppUtils.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class NoEmployGroupToast implements Runnable {

    final GroupChatListener host;

    NoEmployGroupToast(final GroupChatListener nl) {
        host = nl;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", "您没有聘用任何人！");
    }
}
