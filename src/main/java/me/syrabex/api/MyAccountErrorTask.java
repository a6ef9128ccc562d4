/*
 * Runnable posted by MyAccountHandler for a non-200 status field. It holds no activity and calls
 * no dismissOnUiThread; it just toasts response.msg.
 */
package me.syrabex.api;

import com.model.main.data.business.GetMyInfoResponse;

import me.syrabex.util.AppUtils;

class MyAccountErrorTask implements Runnable {

    private final GetMyInfoResponse response;
    final MyAccountHandler owner;

    MyAccountErrorTask(MyAccountHandler owner, GetMyInfoResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("",response.msg);
    }
}
