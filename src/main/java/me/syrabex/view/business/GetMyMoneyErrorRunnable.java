/*
 * Shows the server's msg from a balance response whose body status was not 200. It passes a null
 * title and 3000 to showMessageOnUiThread; GetMyMoneyCallback2 posts it to the UI thread.
 */
package me.syrabex.view.business;

import com.model.main.data.order.GetMyMoneyResponse;

import me.syrabex.util.AppUtils;

class GetMyMoneyErrorRunnable implements Runnable {
    final GetMyMoneyCallback2 owner;
    private final GetMyMoneyResponse response;

    GetMyMoneyErrorRunnable(GetMyMoneyCallback2 owner, GetMyMoneyResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showMessageOnUiThread(null, response.msg, 3000);
    }
}
