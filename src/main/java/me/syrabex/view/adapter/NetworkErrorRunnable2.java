/*
 * Posted by ResultCallback to the UI thread when the request status isn't 200; it shows the
 * network-error notice.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class NetworkErrorRunnable2 implements Runnable {
    final ResultCallback owner;

    NetworkErrorRunnable2(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
