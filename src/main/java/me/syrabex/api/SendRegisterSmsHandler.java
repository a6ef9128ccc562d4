/*
 * Decodes the reply to a registration SMS request into SendRegisterSmsResponse and passes it to
 * the TaskCallback with the HTTP code. It neither checks the body status nor shows a message.
 */
package me.syrabex.api;

import com.model.main.data.user.SendRegisterSmsRequest;
import com.model.main.data.user.SendRegisterSmsResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;

class SendRegisterSmsHandler implements HttpCallback {

    SendRegisterSmsHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            SendRegisterSmsResponse resp = SendRegisterSmsRequest.toObject(new String(rawResponse, "utf-8"), SendRegisterSmsResponse.class);

            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // If decoding throws, the callback gets null, and a 200 code becomes 500 so it is read
            // as failure.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
