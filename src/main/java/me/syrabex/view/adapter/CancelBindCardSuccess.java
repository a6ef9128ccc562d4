package me.syrabex.view.adapter;

import com.model.main.data.order.CancelBindCardResponse;

import me.syrabex.util.AppUtils;
import me.syrabex.view.moneypackge.BindingActivity;

/**
 * Posted to the UI thread after the server accepts the cancel-bind request.
 */
class CancelBindCardSuccess implements Runnable{
    final CancelBindCardCallback owner;
    private final CancelBindCardResponse response;

    CancelBindCardSuccess(CancelBindCardCallback cancelBindCardCallback, CancelBindCardResponse supportMessageResponse) {
        this.owner = cancelBindCardCallback;
        this.response = supportMessageResponse;
    }

    public void run() {
        // BindingActivity.handler is a static field and is called directly, so it must be set when
        // this runs. The toast is shown after the message is sent.
        BindingActivity.handler.sendEmptyMessage(4);
        AppUtils.showToastWithDefault("", response.msg);
    }
}
