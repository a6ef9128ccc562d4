/*
 * Turns the HTTP reply to an add-contact request into an AddContactResponse for the waiting
 * TaskCallback. Unlike the similar parsers, it shows no message when the server status is not 200.
 */
package me.syrabex.api;

import com.model.main.data.user.AddContactResponse;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;

class AddContactParser implements HttpCallback {
    private final TaskCallback listener;

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        AddContactResponse response;
        try {
            response = AddContactResponse.toObject(
                    new String(responseBody, "utf-8"),
                    AddContactResponse.class);
            int status = response.status;
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            // On any failure the listener gets null, and an HTTP 200 is reported as 500 so the
            // reply cannot pass for success. For example, bad JSON with HTTP 200 gives (500,
            // null).
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }

    final UserService owner;

    AddContactParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }
}
