/*
 * Posted to the UI thread when the share reply has a non-200 body status. It calls
 * AppState.dismissOnUiThread for the activity and then shows the server's msg as a toast.
 */
package me.syrabex.view.business;

import com.model.main.data.user.ShareResponse;

import me.syrabex.api.AppState;
import me.syrabex.util.AppUtils;

class ShareErrorRunnable implements Runnable {
    final ShareTaskListener listener;
    private final ShareResponse shareResponse;

    ShareErrorRunnable(ShareTaskListener sharetasklistener,ShareResponse shareresponse) {
        listener = sharetasklistener;
        shareResponse = shareresponse;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(listener.activity);
        AppUtils.showToastWithDefault("", shareResponse.msg);

    }
}
