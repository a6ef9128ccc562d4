package me.syrabex.view.adapter;

import com.model.main.data.order.CancelBindCardResponse;

import me.syrabex.util.AppUtils;

/**
 * Posted to the UI thread when the server answers the cancel-bind request with a status other than
 * 200.
 */
class CancelBindCardFailure implements Runnable{
    final CancelBindCardCallback owner;
    private final CancelBindCardResponse response;

    CancelBindCardFailure(CancelBindCardCallback cancelBindCardCallback, CancelBindCardResponse supportMessageResponse) {
        this.owner = cancelBindCardCallback;
        this.response = supportMessageResponse;
    }

    public void run() {
        // Shows the server's msg text, with an empty string as the first argument.
        AppUtils.showToastWithDefault("", response.msg);
    }
}
