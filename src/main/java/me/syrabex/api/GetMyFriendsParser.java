/*
 * Parses the friend-list reply into a GetMyFriendsResponse and stores a UserInfo for each friend
 * in the shared userInfoCache, keyed by UserID as a string. It then passes the response to the
 * TaskCallback.
 */
package me.syrabex.api;

import android.net.Uri;

import com.model.main.data.user.GetMyFriendsResponse;
import com.model.main.entities.UserFriend;

import io.rong.imlib.model.UserInfo;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetMyFriendsParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    GetMyFriendsParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        GetMyFriendsResponse response;
        try {
            response = GetMyFriendsResponse.toObject(
                    new String(responseBody, "utf-8"),
                    GetMyFriendsResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            // The cache loop runs even when the server status is not 200. If the body list is
            // null, the loop throws, and the catch then reports (500, null) for an HTTP 200.
            for (UserFriend user : response.body) {
                // Unlike in GetContactParser, a missing HeadImg becomes a Uri parsed from an empty
                // string, not a null Uri.
                Uri header = Uri.parse(user.HeadImg != null ? user.HeadImg : "");
                UserInfo uinfo = new UserInfo(String.valueOf(user.UserID),
                        user.NickName, header);
                AppState.getInstance().userInfoCache.put(String.valueOf(user.UserID), uinfo);
            }
            listener.onTaskResult(statusCode, response);
        } catch (Exception e1) {
            e1.printStackTrace();
            listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
        }
    }
}
