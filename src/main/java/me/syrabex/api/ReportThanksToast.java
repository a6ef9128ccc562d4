/*
 * Answers any reply to a report, whatever its code or body, with a fixed thank-you message through
 * showMessageOnUiThread, passing 1000 as the last argument.
 */
package me.syrabex.api;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class ReportThanksToast implements HttpCallback {

    ReportThanksToast(UserService owner) {
        this.owner = owner;
    }

    UserService owner;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        AppUtils.showMessageOnUiThread(null, "感谢您的监督，我们会尽快处理", 1000);
    }
}
;
