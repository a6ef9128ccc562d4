/*
 * Handles the user registration reply. On server status 200 it updates the shared AppState login
 * data and broadcasts a register event carrying the HTTP code and the raw JSON, then passes the
 * response to the TaskCallback.
 */
package me.syrabex.api;

import com.model.main.data.user.RegisterResponse;
import com.model.main.entities.User;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.event.EventBus;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;

class RegisterUserParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    RegisterUserParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        RegisterResponse response;
        try {
            // The raw string is kept so the same JSON can be sent with the event.
            String res = new String(responseBody, "utf-8");
            response = RegisterResponse.toObject(
                    res,
                    RegisterResponse.class);
            if (response.status == 200) {
                // With a body, the returned token and user are stored and the user cache is saved.
                // Without one, savedUser is rebuilt from cachedLoginUser's head image, phone and
                // nickname, so cachedLoginUser must be non-null or the catch reports failure.
                if (response.body != null) {
                    AppState.getInstance().token = response.body.token;
                    AppState.getInstance().currentUser = response.body.user;
                    AppState.getInstance().saveUserCache();
                } else {
                    AppState.getInstance().savedUser = new User();
                    AppState.getInstance().savedUser.HeadImg = AppState.getInstance().cachedLoginUser.HeadImg;
                    AppState.getInstance().savedUser.Phone = AppState.getInstance().cachedLoginUser.Phone;
                    AppState.getInstance().savedUser.NickName = AppState.getInstance().cachedLoginUser.NickName;
                }
                EventBus.getInstance().dispatch("com.model.user.register", "" + statusCode, res);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
