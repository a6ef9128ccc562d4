/*
 * Refreshes one user's chat profile from a user-info reply. It builds a RongIM UserInfo from the
 * body's ID, nickname and avatar, and caches it in AppState.userInfoCache and in RongIM. It then
 * dispatches the new-message event; a non-200 body status also shows the server's msg.
 */
package me.syrabex.api;

import android.net.Uri;

import com.model.main.data.user.GetUserInfoResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

import me.syrabex.event.EventBus;
import me.syrabex.net.HttpCallback;
import me.syrabex.util.AppUtils;

class UserInfoHandler implements HttpCallback {

    UserInfoHandler(UserService owner) {
        this.owner = owner;
    }

    UserService owner;

    @Override
    public void onResponse(int statusCode, Map headers, byte[] rawResponse) {
        try {
            GetUserInfoResponse resp = GetUserInfoResponse.toObject(new String(rawResponse, "utf-8"), GetUserInfoResponse.class);

            // The numeric UserID becomes text by concatenation, so 42 gives "42"; a null HeadImg
            // gives a null portrait instead of a parsed Uri.
            UserInfo info = new UserInfo(""+resp.body.UserID, resp.body.NickName, resp.body.HeadImg != null?Uri.parse(resp.body.HeadImg):null);
            AppState.getInstance().userInfoCache.put(info.getUserId(), info);
            RongIM.getInstance().refreshUserInfoCache(info);
            EventBus.getInstance().dispatch("com.model.user.newimmsg", null, null);
            if (resp.status != 200) {
                AppUtils.showMessageOnUiThread(null, resp.msg, 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
;
