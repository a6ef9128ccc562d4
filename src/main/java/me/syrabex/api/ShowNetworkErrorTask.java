/*
 * Shows the generic network error when run; the constructor argument is ignored.
 */
package me.syrabex.api;

import me.syrabex.util.AppUtils;

class ShowNetworkErrorTask implements Runnable {

    ShowNetworkErrorTask(AddContactCallback addContactCallback) {
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
