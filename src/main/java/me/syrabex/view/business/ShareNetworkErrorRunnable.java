/*
 * The UI-thread step for a failed share transport: it calls AppState.dismissOnUiThread for the
 * activity and then shows the generic network error.
 */
package me.syrabex.view.business;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ShareNetworkErrorRunnable implements Runnable {
    final ShareTaskListener listener;

    ShareNetworkErrorRunnable(ShareTaskListener sharetasklistener) {
        listener = sharetasklistener;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(listener.activity);
        AppUtils.showNetworkError();
    }
}
