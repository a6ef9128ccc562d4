/*
 * Handles a login reply that no caller waits on. With a 200 body status it stores the token, user
 * and appstoreUrl in AppState, saves the user cache, and logs the IM client out. It then has
 * UserService connect IM and activate the device; other statuses show the server's msg, and
 * exceptions are only printed.
 */
package me.syrabex.api;

import com.model.main.data.user.LoginResponse;

import io.rong.imlib.RongIMClient;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class LoginFallbackHandler implements HttpCallback {

    LoginFallbackHandler(UserService owner) {
        this.owner = owner;
    }

    UserService owner;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            LoginResponse resp = LoginResponse.toObject(new String(rawResponse, "utf-8"), LoginResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
            else {
                AppState.getInstance().token = resp.body.token;
                AppState.getInstance().currentUser = resp.body.user;

                AppState.getInstance().appstoreUrl = resp.appstoreUrl;

                AppState.getInstance().saveUserCache();

                // Logout has its own catch, so a failed logout still lets connectIM and
                // activateDevice run.
                try {
                    RongIMClient.getInstance().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.connectIM();
                owner.activateDevice();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
;
