/*
 * Handles the refuse-payment reply. On HTTP 200 with body status 200, it returns RESULT_OK with
 * the updated notice under "notice" and a one-element list holding the refused model's UserID
 * under "list", then finishes. A non-200 body status shows the server msg; a null response or
 * another HTTP status shows a network error.
 */
package me.syrabex.view.business;

import android.app.Activity;
import android.content.Intent;

import com.model.main.data.order.RefusePayModelResponse;

import org.apache.http.HttpStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class RefusePayResponseCallback implements TaskCallback {
    final RefusePayConfirmListener owner;

    RefusePayResponseCallback(RefusePayConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse response) {
        RefusePayModelResponse result = (RefusePayModelResponse) response;
        if (result != null && statusCode == HttpStatus.SC_OK) {
            if (result.status != HttpStatus.SC_OK) {
                AppUtils.showToastWithDefault("", result.msg);
            } else {
                Intent data = new Intent();
                data.putExtra("notice", result.body);
                // The list goes in as Serializable because Intent has no putExtra overload for a
                // plain List; ArrayList implements Serializable.
                List<Long> list = new ArrayList<Long>();
                list.add(owner.activity.model.UserID);
                data.putExtra("list", (Serializable) list);
                owner.activity.setResult(Activity.RESULT_OK, data);
                owner.activity.finish();
            }
        } else {
            AppUtils.showNetworkError();
        }
    }
}
