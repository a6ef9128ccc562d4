/*
 * Decodes the reply that confirms a role change into ChangeRoleResponse and hands it to the
 * TaskCallback. On a 200 body status the returned user becomes AppState.currentUser, the user
 * cache is saved and the login event is dispatched; otherwise the server's msg is shown.
 */
package me.syrabex.api;

import com.model.main.data.user.ChangeRoleResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.event.EventBus;
import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class ChangeRoleResultHandler implements HttpCallback {

    ChangeRoleResultHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            String data = new String(rawResponse, "utf-8");
            ChangeRoleResponse resp = ChangeRoleResponse.toObject(data, ChangeRoleResponse.class);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
            else {
                AppState.getInstance().currentUser = resp.body;
                AppState.getInstance().saveUserCache();
                // The raw JSON and the HTTP code as text go out under the login event name, so
                // that event's listeners receive this reply as well.
                EventBus.getInstance().dispatch("com.model.user.login", statusCode+"", data);
            }

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Failures reach the callback as a null result, with HTTP 200 turned into 500.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
