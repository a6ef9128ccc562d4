/*
 * Decodes a role-change request reply as UTF-8 JSON into RequestChangeRoleResponse, then hands it
 * to the TaskCallback. A 200 body status makes the returned user AppState.currentUser and saves
 * the user cache; any other status shows the server's msg.
 */
package me.syrabex.api;

import com.model.main.data.user.RequestChangeRoleResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class ChangeRoleRequestHandler implements HttpCallback {

    ChangeRoleRequestHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            RequestChangeRoleResponse resp = RequestChangeRoleResponse.toObject(new String(rawResponse, "utf-8"), RequestChangeRoleResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
            else {
                AppState.getInstance().currentUser = resp.body;
                AppState.getInstance().saveUserCache();
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // If decoding or handling throws, the callback gets a null result, and a 200 HTTP code
            // is reported as 500 so it reads as failure; a 404, for example, stays 404.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
