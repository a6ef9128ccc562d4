/*
 * Runnable that, when run, shows the network-error notice via AppUtils.showNetworkError; it reads
 * nothing from its owner.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class ErrorHintRunnable implements Runnable {
    final AlbumsSetListCallback owner;

    ErrorHintRunnable(AlbumsSetListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
