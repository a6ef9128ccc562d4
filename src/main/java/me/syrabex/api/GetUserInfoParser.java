/*
 * Parses the user-info reply into a GetUserInfoResponse and notifies the TaskCallback only when
 * the server status is 200.
 */
package me.syrabex.api;

import com.model.main.data.user.GetUserInfoResponse;

import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetUserInfoParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    GetUserInfoParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        GetUserInfoResponse response;
        try {
            response = GetUserInfoResponse.toObject(
                    new String(responseBody, "utf-8"),
                    GetUserInfoResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            // Unlike the sibling parsers, neither a server error nor a parse failure reaches the
            // listener. The first only shows a message and the second is only printed, so callers
            // waiting on the callback get no reply.
            if (response.status == 200) {
                listener.onTaskResult(statusCode, response);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
