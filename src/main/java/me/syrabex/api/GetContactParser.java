/*
 * Parses the contact-list reply into a GetContactResponse. On server status 200 it fills the
 * shared AppState caches: contacts and friends become UserInfo entries in userInfoCache, and
 * notices become Group entries in groupCache. The listener is optional here; when present, it
 * receives the response, or null on failure.
 */
package me.syrabex.api;

import android.net.Uri;

import com.model.main.data.user.GetContactResponse;
import com.model.main.entities.Notice;
import com.model.main.entities.UserContact;
import com.model.main.entities.UserFriend;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.net.HttpURLConnection;
import java.util.Map;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.util.AppUtils;

class GetContactParser implements HttpCallback {
    final UserService owner;
    private final TaskCallback listener;

    GetContactParser(UserService self, TaskCallback callback) {
        this.owner = self;
        this.listener = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int statusCode, Map headers, byte[] responseBody) {
        GetContactResponse response;
        try {
            response = GetContactResponse.toObject(
                    new String(responseBody, "utf-8"),
                    GetContactResponse.class);
            if (response.status != 200) {
                AppUtils.showMessageOnUiThread(null, response.msg, 0);
            }
            // The caches are filled only on server success. Entries are keyed by the numeric id as
            // a string, so a later entry with the same id replaces an earlier one; for example, a
            // friend whose UserID matches a contact's ContactUserID overwrites that contact.
            if (response.status == 200) {
                for (UserContact user : response.body) {
                    // A missing HeadImg gives a null portrait Uri instead of parsing null.
                    Uri header = user.HeadImg != null?Uri.parse(user.HeadImg):null;
                    UserInfo uinfo = new UserInfo(String.valueOf(user.ContactUserID),
                            user.NickName, header);
                    AppState.getInstance().userInfoCache.put(String.valueOf(user.ContactUserID), uinfo);
                }

                for (UserFriend user : response.friends) {
                    Uri header = user.HeadImg != null?Uri.parse(user.HeadImg):null;
                    UserInfo uinfo = new UserInfo(String.valueOf(user.UserID),
                            user.NickName, header);
                    AppState.getInstance().userInfoCache.put(String.valueOf(user.UserID), uinfo);
                }

                for (Notice group : response.groups) {
                    // A notice without a TypeImg gets a fixed default icon.
                    Uri icon = group.TypeImg == null ? Uri.parse("http://assets.example/imgs/icons/groupicon.png") : Uri.parse(group.TypeImg);
                    Group gp = new Group(String.valueOf(group.NoticeID),
                            group.Title, icon);
                    AppState.getInstance().groupCache.put(String.valueOf(group.NoticeID), gp);
                }
            }
            // The listener may be null, so both the success path and the failure path check it
            // before calling.
            if (listener != null) {
                listener.onTaskResult(statusCode, response);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onTaskResult(statusCode == HttpURLConnection.HTTP_OK ? HttpURLConnection.HTTP_INTERNAL_ERROR : statusCode, null);
            }
        }
    }
}
