/*
 * Decodes a registration reply into RegisterResponse and hands it to the TaskCallback with the
 * HTTP code. It shows nothing itself, so the callback must check the body status.
 */
package me.syrabex.api;

import com.model.main.data.user.RegisterResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;

class RegisterHandler implements HttpCallback {

    RegisterHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            RegisterResponse resp = RegisterResponse.toObject(new String(rawResponse, "utf-8"), RegisterResponse.class);

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On any exception the callback gets null, and HTTP 200 is reported as 500; for
            // example, a 200 reply with a malformed body arrives as 500.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
