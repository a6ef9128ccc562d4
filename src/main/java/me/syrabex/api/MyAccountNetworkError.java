/*
 * Runnable posted by MyAccountHandler when the HTTP status is not 200; it shows the network error
 * without dismissing anything.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class MyAccountNetworkError implements Runnable {
    final MyAccountHandler owner;

    MyAccountNetworkError(MyAccountHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
