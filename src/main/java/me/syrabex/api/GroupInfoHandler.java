/*
 * Decodes a group-info reply into GetGroupInfoResponse and hands it to the TaskCallback with the
 * HTTP code. It shows no message, so judging the body status is left to the callback.
 */
package me.syrabex.api;

import com.model.main.data.user.GetGroupInfoResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.TaskCallback;
import me.syrabex.net.HttpCallback;

class GroupInfoHandler implements HttpCallback {


    GroupInfoHandler(UserService owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    UserService owner;
    private final TaskCallback callback;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            GetGroupInfoResponse resp = GetGroupInfoResponse.toObject(new String(rawResponse, "utf-8"), GetGroupInfoResponse.class);
            int status = resp.status;
            callback.onTaskResult(statusCode, resp);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On any exception the callback gets null, and a 200 code is reported as 500 so it
            // reads as failure.
            callback.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
;
