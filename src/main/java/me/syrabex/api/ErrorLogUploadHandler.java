/*
 * Reacts to the upload of the stored error log: only an HTTP 200 removes the ErrorLog entry from
 * the SharedPreferences store, so any other code leaves it in place.
 */
package me.syrabex.api;

import java.util.Map;

import me.syrabex.app.ModelApplication;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class ErrorLogUploadHandler implements HttpCallback {

    ErrorLogUploadHandler(UserService owner) {
        this.owner = owner;
    }

    UserService owner;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        if (statusCode == 200) {
            try {
                AppUtils.removePreference(ModelApplication.getInstance(), "SharedPreferences", "ErrorLog", 0);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
;
