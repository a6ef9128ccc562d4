/*
 * Handles the app-version check reply. On server status 200 with a non-empty body, the body is
 * parsed as a CitysConfig, stored in the shared AppState, and then written to the city cache. No
 * callback is notified, and failures are only printed.
 */
package me.syrabex.api;

import com.model.main.data.user.CheckAppVersionResponse;
import com.model.main.entities.CitysConfig;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class CheckAppVersionParser implements HttpCallback {
    final UserService owner;

    CheckAppVersionParser(UserService self) {
        this.owner = self;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        CheckAppVersionResponse response;
        try {
            response = CheckAppVersionResponse.toObject(
                    new String(responseBody, "utf-8"),
                    CheckAppVersionResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            } else {
                if (response.body != null && !response.body.equals("")) {
                    AppState.getInstance().citysConfig = CitysConfig.toObject(response.body, CitysConfig.class);
                    // params is reset alongside the new config, and saveCityCache runs last so it
                    // sees both changes.
                    AppState.getInstance().params = null;
                    AppState.getInstance().saveCityCache();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
