/*
 * Posted after a failed follow HTTP call; it shows the shared network-error message.
 */
package me.syrabex.view;

import me.syrabex.util.AppUtils;

class HomeAddFriendHideLoading implements Runnable {

    final HomeAddFriendCallback parent;

    HomeAddFriendHideLoading(HomeAddFriendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
