/*
 * Handles the reply to an explicit login and reports it to the caller. On a 200 body status it
 * records the account, token, user, first-login flag and appstoreUrl in AppState and saves the
 * user cache. It also dispatches the login event with the raw JSON, resets the IM client, and has
 * UserService connect IM and activate the device; otherwise it shows the server's msg. The
 * TaskCallback is called in every path.
 */
package me.syrabex.api;

import com.model.main.data.user.LoginResponse;

import io.rong.imlib.RongIMClient;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class LoginHandler implements HttpCallback {

    LoginHandler(UserService owner, String account, TaskCallback callback) {
        this.owner = owner;
        this.account = account;
        this.callback = callback;
    }

    UserService owner;
    private final String account;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            String data = new String(rawResponse, "utf-8");
            LoginResponse resp = LoginResponse.toObject(data, LoginResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
            else {
                AppState.getInstance().inputPassword = account;
                AppState.getInstance().token = resp.body.token;

                AppState.getInstance().currentUser = resp.body.user;
                // pendingFlags holds 1 when isFirst is true and 0 when it is false.
                AppState.getInstance().pendingFlags = resp.body.isFirst ? 1 : 0;

                AppState.getInstance().appstoreUrl = resp.appstoreUrl;

                AppState.getInstance().saveUserCache();
                EventBus.getInstance().dispatch("com.model.user.login", statusCode+"", data);

                // A failed logout is caught on its own, so connectIM and activateDevice still run.
                try {
                    RongIMClient.getInstance().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.connectIM();
                owner.activateDevice();
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On an exception the callback gets null, and HTTP 200 is reported as 500.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
