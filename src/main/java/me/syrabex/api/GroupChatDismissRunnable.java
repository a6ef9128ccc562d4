/*
 * Posted to the UI thread by GroupChatListener when the reply is missing or the HTTP code is not
 * 200; shows AppUtils' network error.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class GroupChatDismissRunnable implements Runnable {

    final GroupChatListener host;

    GroupChatDismissRunnable(final GroupChatListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
