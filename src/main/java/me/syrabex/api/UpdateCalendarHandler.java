/*
 * Decodes the reply to a calendar update and shows the server's msg only when the body status is
 * not 200. There is no callback, and a decoding failure is just printed.
 */
package me.syrabex.api;

import com.model.main.data.user.UpdateCalendarResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class UpdateCalendarHandler implements HttpCallback {

    UpdateCalendarHandler(UserService owner) {
        this.owner = owner;
    }

    UserService owner;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            UpdateCalendarResponse resp = UpdateCalendarResponse.toObject(new String(rawResponse, "utf-8"), UpdateCalendarResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
;
