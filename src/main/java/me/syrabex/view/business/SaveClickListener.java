/*
 * Sends the trimmed quick-release input as a new notice message, and HomeDataCallback handles the
 * reply. Empty or whitespace-only input only shows a toast and sends nothing.
 */
package me.syrabex.view.business;

import android.text.TextUtils;
import android.view.View;

import me.syrabex.api.BusinessApi;
import me.syrabex.util.AppUtils;

class SaveClickListener implements View.OnClickListener {
    final QuickReleaseActivity activity;

    SaveClickListener(QuickReleaseActivity activity){
        this.activity=activity;
    }

    public void onClick(View view) {
        String ret = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ret)) {
            AppUtils.showToastWithDefault("完善信息", "请先输入内容");
        } else {
            BusinessApi.getInstance().addNoticeMessage(ret, new HomeDataCallback(this));
        }
    }
}
