/*
 * A RongIM message payload, registered under the tag "RC:AgreeReq", that carries a friend ID, a
 * text message and optional sender user info. It travels in two forms: encode and the byte-array
 * constructor turn it to and from UTF-8 JSON, while writeToParcel and the Parcel constructor move
 * it across processes. Each pair must keep its fields and their order in step.
 */
package me.syrabex.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.ipc.utils.ParcelUtils;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag("RC:AgreeReq")
public class DeAgreedFriendRequestMessage extends MessageContent {

    private String message;
    private String friendId;

    public DeAgreedFriendRequestMessage(String friendId, String message) {

        this.friendId = friendId;
        this.message = message;

    }

    /**
     * Parses JSON such as {"friendId":"7","message":"hi"}. getString throws when a key is missing,
     * so a payload without friendId also leaves message unset, and the error is only logged.
     */
    public DeAgreedFriendRequestMessage(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setFriendId(jsonObj.getString("friendId"));
            setMessage(jsonObj.getString("message"));

            // The "user" object is optional; without it no user info is attached.
            if (jsonObj.has("user")) {
                JSONObject user = jsonObj.getJSONObject("user");
                setUserInfo(parseJsonToUserInfo(user));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    /**
     * Android's Parcelable contract needs this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<DeAgreedFriendRequestMessage> CREATOR = new DeAgreedFriendRequestMessageCreator();

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("friendId",friendId);
            jsonObj.put("message", message);
            if (getJSONUserInfo() != null) {
                // putOpt skips the key when the value is null, so the decoder's has("user") check
                // finds no entry.
                jsonObj.putOpt("user", getJSONUserInfo());
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding is unavailable, which the Java platform guarantees it is
        // not.
        return null;
    }

    /**
     * Reads friendId, message and user info in exactly the order writeToParcel writes them;
     * changing one side without the other misaligns the fields.
     */
    public DeAgreedFriendRequestMessage(Parcel in) {

        setFriendId(ParcelUtils.readFromParcel(in));
        setMessage(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, friendId);
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }


    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;

    }

}
