/*
 * Runs on the UI thread after a non-Alipay payment succeeds. It shows a toast saying the artist
 * was paid, returns the updated notice and the UserIDs of every selected PayWorkActivity.payModels
 * row, and finishes with result -1.
 */
package me.syrabex.view.business;

import android.content.Intent;

import com.model.main.entities.output.VUser_Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.util.AppUtils;

class PaySuccessRunnable
        implements Runnable {
    final PayResultListener listener;

    PaySuccessRunnable(PayResultListener payResultListener) {
        listener = payResultListener;
    }

    @Override
    public void run() {
        AppUtils.showToastWithDefault("", "您已经向艺人成功支付报酬");
        Intent intent = new Intent();
        intent.putExtra("notice", this.listener.listener.activity.notice);

        // The selection is rebuilt from payModels rather than from the request, so it depends on
        // the selection not changing since the click.
        List userIds = new ArrayList();
        for (VUser_Model model : PayWorkActivity.payModels) {
            if (model.isSelected) {
                userIds.add(model.UserID);
            }
        }
        // The cast holds because ArrayList is Serializable; the caller reads the list under the
        // "list" key.
        intent.putExtra("list", (Serializable) userIds);
        this.listener.listener.activity.setResult(-1, intent);
        this.listener.listener.activity.finish();

    }
}
