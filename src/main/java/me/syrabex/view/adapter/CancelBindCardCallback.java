package me.syrabex.view.adapter;

import com.model.main.data.order.CancelBindCardResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

/**
 * Receives the result of the cancel-bind request and posts one of three runnables to the UI thread
 * of the activity reached through owner.owner.adapter. A code other than 200 means the request
 * itself failed. Otherwise, the response's status decides between the success and failure
 * runnables.
 */
class CancelBindCardCallback implements TaskCallback {
    final PayPasswordConfirmListener owner;

    CancelBindCardCallback(PayPasswordConfirmListener payPasswordConfirmListener) {
        this.owner = payPasswordConfirmListener;
    }

    @Override
    public void onTaskResult(int code, BaseResponse resp) {

        if (code == 200) {
            // The cast assumes the task delivered a CancelBindCardResponse whenever the code is
            // 200.
            CancelBindCardResponse response = (CancelBindCardResponse) resp;
            if (response.status == 200) {
                owner.owner.adapter.activity.runOnUiThread(new
                        CancelBindCardSuccess(this, response));
            } else {
                owner.owner.adapter.activity.runOnUiThread(new
                        CancelBindCardFailure(this, response));
            }
        } else {
            owner.owner.adapter.activity.runOnUiThread(new
                    CancelBindCardError(this));
        }
    }
}
