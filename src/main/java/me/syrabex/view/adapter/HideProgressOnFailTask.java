/*
 * Shows the app's network error notice; AddContactCallback posts it to the UI thread when the
 * transport status is not 200.
 */
package me.syrabex.view.adapter;

import me.syrabex.util.AppUtils;

class HideProgressOnFailTask implements Runnable {
    final AddContactCallback parent;

    HideProgressOnFailTask(AddContactCallback addContactCallback) {
        this.parent = addContactCallback;
    }

    @Override
    public void run() {
        AppUtils.showNetworkError();
    }
}
