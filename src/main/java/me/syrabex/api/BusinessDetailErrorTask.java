/*
 * Runnable that BusinessDetailHandler posts through runOnUiThread when the server answered but its
 * status field was not 200; it calls AppState's dismissOnUiThread for the stored activity and then
 * toasts the server's msg text.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetBusinessDetailResponse;

import me.syrabex.util.AppUtils;

class BusinessDetailErrorTask implements Runnable {

    private final Activity activity;
    private final GetBusinessDetailResponse response;
    final BusinessDetailHandler owner;

    BusinessDetailErrorTask(BusinessDetailHandler owner, Activity activity, GetBusinessDetailResponse response) {
        this.owner = owner;
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        AppState.getInstance().dismissOnUiThread(activity);
        AppUtils.showToastWithDefault("",response.msg);
    }
}
