/*
 * Wraps the app's user-related HTTP endpoints and the RongIM chat connection behind one lazily
 * created shared instance. Each request method reads the session token and other values from
 * AppState, fills a request object, serializes it to UTF-8 JSON and posts it through HttpManager
 * to a path built by ApiConfig.buildUrl. A per-call parser object receives this service and, in
 * most methods, the caller's TaskCallback. The class is also the RongIM connect callback:
 * connectIM passes itself to RongIM.connect, and the overridden onSuccess, onError and
 * onTokenIncorrect update AppState.serverConnected. logout2 clears the shared AppState caches,
 * saves them and logs out of the chat client, so connectIM does nothing until a current user is
 * set again.
 */
package me.syrabex.api;

import android.app.Activity;
import android.util.Log;

import com.model.main.data.user.ActiveRequest;
import com.model.main.data.user.AddContactRequest;
import com.model.main.data.user.AddFriendRequest;
import com.model.main.data.user.ChangePasswordRequest;
import com.model.main.data.user.ChangeRoleRequest;
import com.model.main.data.user.CheckAppVersionRequest;
import com.model.main.data.user.CheckResetRequest;
import com.model.main.data.user.CheckUserExsitRequest;
import com.model.main.data.user.DeleteFriendRequest;
import com.model.main.data.user.GetContactRequest;
import com.model.main.data.user.GetGroupInfoRequest;
import com.model.main.data.user.GetMyCardListRequest;
import com.model.main.data.user.GetMyEmailListRequest;
import com.model.main.data.user.GetMyFriendsRequest;
import com.model.main.data.user.GetUserEvaluateRequest;
import com.model.main.data.user.GetUserInfoRequest;
import com.model.main.data.user.LoginRequest;
import com.model.main.data.user.LogoutRequest;
import com.model.main.data.user.ReadEmailRequest;
import com.model.main.data.user.RegisterRequest;
import com.model.main.data.user.RemoveEmailRequest;
import com.model.main.data.user.ReportRequest;
import com.model.main.data.user.RequestChangeRoleRequest;
import com.model.main.data.user.ResetPasswordRequest;
import com.model.main.data.user.SendChangeSmsRequest;
import com.model.main.data.user.SendRegisterSmsRequest;
import com.model.main.data.user.SendResetSmsRequest;
import com.model.main.data.user.ShareRequest;
import com.model.main.data.user.UpdateCalendarRequest;
import com.model.main.entities.User;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

import me.syrabex.app.ModelApplication;
import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.RongEventHandler;

// 这个类的作用就是把Service向上层封装，每次需要调用的时候都调用service后在各自service的delegate里实现接口
public class UserService extends RongIMClient.ConnectCallback {
    /**
     * Backing field for getInstance; it is public, so any code can read or replace the shared
     * instance directly.
     */
    public static UserService instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls; the
     * fetch helpers near the end also reach the service through this accessor instead of through
     * this.
     */
    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }


    private boolean loginPending = false;

    public boolean connecting = false;

    /**
     * Starts the chat connection for the logged-in user. It first requests the contact list, then
     * hands the user's IM token to RongIM.connect, and then registers the Rong event listeners.
     */
    public void connectIM() {
        connecting = false;

        Log.d("Connect:","-------------connectIM.1");

        // When no user is logged in, or the user has no IM token, the method returns without
        // sending anything.
        User user = AppState.getInstance().currentUser;

        if (user!=null&&user.IMToken != null) {
            try {
                // The contact request goes out with no TaskCallback, so whatever is done with its
                // result happens inside GetContactParser.
                getContact(null);
                Log.d("Connect:","-------------. user.IMToken");
                // This object is passed as the connect callback, so the outcome arrives in
                // onSuccess, onError or onTokenIncorrect below; an exception thrown here is only
                // printed.
                RongIM.connect(user.IMToken, this);

                // Listeners are registered right after the connect call starts and registered
                // again in onConnected once the connection succeeds.
                RongEventHandler.getInstance().registerRongListeners();

            } catch (Exception ex) { ex.printStackTrace(); }

        }
    }

    /**
     * Reports this device to the server with client, channel, OS, app version, push device ID,
     * model and IMEI. The response goes to RegisterParser, and there is no caller callback.
     */
    public void activateDevice() {
        try {
            HttpManager http = HttpManager.getInstance();
            ActiveRequest req = new ActiveRequest();
            req.token = AppState.getInstance().token;
            req.ClientType = ApiConfig.clientType;
            req.ChannelType = ApiConfig.channelType;
            req.OSVersion = ApiConfig.deviceBrand;
            // The app version literal is repeated in register, login, loginWithCachedPassword and
            // checkAppVersion, so a version change must edit each copy.
            req.AppVersion = "1.7.1";

            // A null or empty device token is replaced by the Umeng registration ID, fetched with
            // the application context. It is then saved with saveUserCache, so later requests
            // reuse it without asking Umeng again.
            if(AppState.getInstance().deviceToken == null || AppState.getInstance().deviceToken.equals("")){
                String device_token = UmengRegistrar.getRegistrationId(ModelApplication.getInstance());
                System.out.println("device_token:" + device_token);
                AppState.getInstance().deviceToken = device_token;
                AppState.getInstance().saveUserCache();
            }
            req.DeviceID = AppState.getInstance().deviceToken;
            req.DeviceType = ApiConfig.deviceModel;
            req.IMEI = ApiConfig.deviceImei;

            // Any exception while building or sending, including encoding, is caught and dropped
            // below, so the request is then simply not sent.
            byte[] content = req.toJson().getBytes("utf-8");

            RegisterParser handler = new RegisterParser(this);

            http.request(ApiConfig.buildUrl("user/active"), "post", null, content, handler, false);
        } catch (Exception ex) { }

    }

    /**
     * Registers a new account from the data cached during sign-up plus the SMS code the user
     * typed. The response goes to RegisterUserParser with the caller's callback.
     */
    public void register(String code, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            RegisterRequest req = new RegisterRequest();
            // Copies every matching field of cachedLoginUser into a RegisterRequest by serializing
            // it to JSON and parsing that back. cachedLoginUser must be set first; if it is null
            // the exception is swallowed and the callback never runs.
            req = req.toObject(AppState.getInstance().cachedLoginUser.toJson(), RegisterRequest.class);
            req.ClientType = ApiConfig.clientType;
            req.ChannelType = ApiConfig.channelType;
            req.OSVersion = ApiConfig.deviceBrand;
            req.AppVersion = "1.7.1";
            // Takes whatever device token AppState holds; unlike login and activateDevice, this
            // method does not fetch one from Umeng when it is missing.
            req.DeviceID = AppState.getInstance().deviceToken;
            req.SmsCode = code;

            byte[] content = req.toJson().getBytes("utf-8");

            RegisterUserParser handler = new RegisterUserParser(this, callback);

            http.request(ApiConfig.buildUrl("user/register"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Asks the server to switch the account to the given role. changeRole below is a separate call
     * that sends only the token.
     */
    public void requestChangeRole(String role, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            RequestChangeRoleRequest req = new RequestChangeRoleRequest();
            req.token = AppState.getInstance().token;
            req.role = role;

            byte[] content = req.toJson().getBytes("utf-8");

            ChangeRoleRequestHandler handler = new ChangeRoleRequestHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/requestChangeRole"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }


    /**
     * Sends only the session token to the changeRole endpoint; the role value is not part of this
     * request.
     */
    public void changeRole(TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            ChangeRoleRequest req = new ChangeRoleRequest();
            req.token = AppState.getInstance().token;

            byte[] content = req.toJson().getBytes("utf-8");

            ChangeRoleResultHandler handler = new ChangeRoleResultHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/changeRole"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Logs in with phone and password and asks the server for a new IM token through UpdateIMToken
     * = 1. LoginHandler receives both the typed password and the callback, so the password is
     * available to it when the response arrives.
     */
    public void login(String phone, String password, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            LoginRequest req = new LoginRequest();
            req.Phone = phone;
            req.Passsword = password;
            req.ClientType = ApiConfig.clientType;
            req.ChannelType = ApiConfig.channelType;
            req.OSVersion = ApiConfig.deviceBrand;
            req.AppVersion = "1.7.1";

            if(AppState.getInstance().deviceToken == null || AppState.getInstance().deviceToken.equals("")){
                // Same fallback as in activateDevice, but the Umeng ID is fetched with
                // BaseActivity.mContext instead of the application instance.
                String device_token = UmengRegistrar.getRegistrationId(BaseActivity.mContext);
                System.out.println("device_token:" + device_token);
                AppState.getInstance().deviceToken = device_token;
                AppState.getInstance().saveUserCache();
            }
            req.DeviceID = AppState.getInstance().deviceToken;
            req.DeviceType = ApiConfig.deviceModel;
            req.UpdateIMToken = 1;

            byte[] content = req.toJson().getBytes("utf-8");

            LoginHandler handler = new LoginHandler(this, password,callback);

            http.request(ApiConfig.buildUrl("user/login"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Repeats the login without user input, using the phone of savedUser, which must be non-null.
     * It uses the same endpoint and flags as login, but the result goes to LoginFallbackHandler
     * with no caller callback.
     */
    public void loginWithCachedPassword() {
        try {
            HttpManager http = HttpManager.getInstance();
            LoginRequest req = new LoginRequest();
            req.Phone = AppState.getInstance().savedUser.Phone;

            // Password priority: the password typed in this session first, then the one stored on
            // savedUser.
            if (AppState.getInstance().inputPassword != null) {
                req.Passsword = AppState.getInstance().inputPassword;
            } else if (AppState.getInstance().savedUser.Passsword != null) {
                req.Passsword = AppState.getInstance().savedUser.Passsword;
            } else{
                // With no password found, a message is shown on the UI thread, yet the request
                // below is still built and sent with no password set.
                AppUtils.showMessageOnUiThread(null,"token失效，找不到缓存密码，需要手动重新登录",0);
            }
            req.ClientType = ApiConfig.clientType;
            req.ChannelType = ApiConfig.channelType;
            req.OSVersion = ApiConfig.deviceBrand;
            req.AppVersion = "1.7.1";
            // Uses the stored device token as is; no Umeng lookup happens on this path.
            req.DeviceID = AppState.getInstance().deviceToken;
            req.DeviceType = ApiConfig.deviceModel;
            req.UpdateIMToken = 1;

            byte[] content = req.toJson().getBytes("utf-8");

            LoginFallbackHandler handler = new LoginFallbackHandler(this);

            http.request(ApiConfig.buildUrl("user/login"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Requests a registration SMS code for the phone; only the phone number is sent.
     */
    public void sendRegisterSms(String phone, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            SendRegisterSmsRequest req = new SendRegisterSmsRequest();
            req.Phone = phone;

            byte[] content = req.toJson().getBytes("utf-8");

            SendRegisterSmsHandler handler = new SendRegisterSmsHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/sendRegisterSms"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Checks a password-reset SMS code for the phone. The response is parsed by RegisterHandler,
     * the same parser type used by the registration path.
     */
    public void checkResetSms(String phone, String code, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            CheckResetRequest req = new CheckResetRequest();
            req.Phone = phone;
            req.SmsCode = code;

            byte[] content = req.toJson().getBytes("utf-8");

            RegisterHandler handler = new RegisterHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/checkResetSms"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Requests a password-reset SMS code; resetPassword then sends that code along with the new
     * password.
     */
    public void sendResetSms(String phone, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            SendResetSmsRequest req = new SendResetSmsRequest();
            req.Phone = phone;

            byte[] content = req.toJson().getBytes("utf-8");

            SendResetSmsHandler handler = new SendResetSmsHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/sendResetSms"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Sets a new password using phone, SMS code and the new password; no session token is sent, so
     * this works while logged out.
     */
    public void resetPassword(String phone, String password, String smsCode, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            ResetPasswordRequest req = new ResetPasswordRequest();
            req.Phone = phone;
            req.Passsword = password;
            req.SmsCode = smsCode;

            byte[] content = req.toJson().getBytes("utf-8");

            ResetPasswordParser handler = new ResetPasswordParser(this, callback);

            http.request(ApiConfig.buildUrl("user/resetPassword"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Sends phone, SMS code and nickname to the user-existence endpoint, whose path is spelled as
     * the server expects it; the answer goes to CheckUserExistParser.
     */
    public void checkUserExists(String phone, String smsCode,String nickName, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            CheckUserExsitRequest req = new CheckUserExsitRequest();
            req.Phone = phone;
            req.SmsCode = smsCode;
            req.NickName = nickName;

            byte[] content = req.toJson().getBytes("utf-8");

            CheckUserExistParser handler = new CheckUserExistParser(this, callback);

            http.request(ApiConfig.buildUrl("user/checkUserExsit"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Ends the session on the server, then wipes the session state and caches kept in AppState,
     * saves that emptied state and logs out of the chat client.
     */
    public void logout2() {
        try {
            HttpManager http = HttpManager.getInstance();
            LogoutRequest req = new LogoutRequest();
            // The token is read into the request before the state below clears it; doing the
            // clearing first would send a null token.
            req.token = AppState.getInstance().token;

            byte[] content = req.toJson().getBytes("utf-8");

            EmptyResponseParser handler = new EmptyResponseParser(this);

            http.request(ApiConfig.buildUrl("user/logout"), "post", null, content, handler, false);
        } catch (Exception ex) { }

        // This clearing sits outside the try block, so it runs even when building or sending the
        // logout request failed.
        AppState.getInstance().token = null;
        AppState.getInstance().currentUser = null;
        AppState.getInstance().token = null;
        AppState.getInstance().pendingFlags = 0;
        AppState.getInstance().serverConnected = false;
        AppState.getInstance().searchText = null;
        AppState.getInstance().userInfoCache.clear();
        AppState.getInstance().groupCache.clear();

        AppState.getInstance().albumSetsC.clear();
        AppState.getInstance().albumSetsB.clear();

        // Saving after the clearing means the persisted cache no longer holds the old session on
        // the next start.
        AppState.getInstance().saveUserCache();
        RongIMClient.getInstance().logout();

    }

    /**
     * Time in epoch milliseconds of the last version check that got past the throttle; 0 lets the
     * first call through.
     */
    private long lastAppVersionCheck = 0;

    public void checkAppVersion() {
        long now = System.currentTimeMillis();

        // Throttles checks to one per hour: 3600*1000 is 3,600,000 ms. A second call 30 minutes
        // later gives 1,800,000 < 3,600,000 and returns at once.
        if ((now - lastAppVersionCheck) < 3600*1000) {
            return;
        }
        // The timestamp is updated before the request is sent, so a failed request also blocks new
        // checks for the next hour.
        lastAppVersionCheck = now;

        try {
            HttpManager http = HttpManager.getInstance();
            CheckAppVersionRequest req = new CheckAppVersionRequest();
            // The city config anchor is sent only when a city config has been loaded; otherwise
            // the field stays unset.
            if(AppState.getInstance().citysConfig!=null){
                req.anchor = AppState.getInstance().citysConfig.anchor;
            }

            byte[] content = req.toJson().getBytes("utf-8");

            // For this endpoint client, channel, OS and app version go as request headers in the
            // third argument of request, not as body fields as in login.
            HashMap<String, String> mparams = new HashMap<String, String>();
            mparams.put("x-client-type", ApiConfig.clientType.toString());
            mparams.put("x-channel-type", ApiConfig.channelType.toString());
            mparams.put("x-os-version", ApiConfig.deviceBrand);
            mparams.put("x-app-version", "1.7.1");

            CheckAppVersionParser handler = new CheckAppVersionParser(this);

            http.request(ApiConfig.buildUrl("user/checkAppVersion"), "post", mparams, content, handler, false);
        } catch (Exception ex) { }

    }

    /**
     * Fetches the user's mail list; the time value d and count are passed to the server unchanged.
     */
    public void getMyEmailList(long d, int count, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetMyEmailListRequest req = new GetMyEmailListRequest();
            req.token = AppState.getInstance().token;
            req.time = d;
            req.count = count;

            byte[] content = req.toJson().getBytes("utf-8");

            GetMyEmailListParser handler = new GetMyEmailListParser(this, callback);

            http.request(ApiConfig.buildUrl("user/getMyEmailList"), "post", null, content, handler, false);
        } catch (Exception ex) {
        }
    }

    /**
     * Marks one mail as read; the mail ID and its sender ID are both sent.
     */
    public void readEmail(Long senderId,Long emailId, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            ReadEmailRequest req = new ReadEmailRequest();
            req.token = AppState.getInstance().token;
            req.ID= emailId;
            req.SenderID = senderId;

            byte[] content = req.toJson().getBytes("utf-8");

            ReadEmailParser handler = new ReadEmailParser(this, callback);

            http.request(ApiConfig.buildUrl("user/readEmail"), "post", null, content, handler, false);
        } catch (Exception ex) {
        }
    }

    /**
     * Deletes one mail; the body has the same shape as readEmail, sent to a different endpoint.
     */
    public void removeEmail(Long senderId,Long emailId, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            RemoveEmailRequest req = new RemoveEmailRequest();
            req.token = AppState.getInstance().token;
            req.ID = emailId;
            req.SenderID = senderId;

            byte[] content = req.toJson().getBytes("utf-8");

            RemoveEmailParser handler = new RemoveEmailParser(this, callback);

            http.request(ApiConfig.buildUrl("user/removeEmail"), "post", null, content, handler, false);
        } catch (Exception ex) {
        }
    }

    /**
     * Adds the given user as a friend under the given role string.
     */
    public void addFriend(long userId, String role, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            AddFriendRequest req = new AddFriendRequest();
            req.token = AppState.getInstance().token;
            req.UserID = userId;
            req.Role = role;

            byte[] content = req.toJson().getBytes("utf-8");

            AddFriendParser handler = new AddFriendParser(this, callback);

            http.request(ApiConfig.buildUrl("user/addFriend"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Removes the given user from the friend list; only the user ID and token are sent.
     */
    public void deleteFriend(long userId, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            DeleteFriendRequest req = new DeleteFriendRequest();
            req.token = AppState.getInstance().token;
            req.UserID = userId;

            byte[] content = req.toJson().getBytes("utf-8");

            DeleteFriendParser handler = new DeleteFriendParser(this, callback);

            http.request(ApiConfig.buildUrl("user/deleteFriend"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Lists friends filtered by role and focusMe; both are boxed, and fetchFriends passes a null
     * role and focusMe 0.
     */
    public void getMyFriends(String role, Integer focusMe, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetMyFriendsRequest req = new GetMyFriendsRequest();
            req.token = AppState.getInstance().token;
            req.Role = role;
            req.focusMe = focusMe;

            byte[] content = req.toJson().getBytes("utf-8");

            GetMyFriendsParser handler = new GetMyFriendsParser(this, callback);

            http.request(ApiConfig.buildUrl("user/getMyFriends"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Changes the password of the logged-in account; it needs the old password, the new one and an
     * SMS code.
     */
    public void changePassword(String oldPasswd, String newPasswd, String smsCode, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            ChangePasswordRequest req = new ChangePasswordRequest();
            req.token = AppState.getInstance().token;
            req.oldPasswd = oldPasswd;
            req.newPasswd = newPasswd;
            req.smsCode = smsCode;

            byte[] content = req.toJson().getBytes("utf-8");

            ChangePasswordParser handler = new ChangePasswordParser(this, callback);

            http.request(ApiConfig.buildUrl("user/changePassword"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Requests the SMS code used by changePassword; the server identifies the phone from the token
     * alone.
     */
    public void sendChangeSms(TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            SendChangeSmsRequest req = new SendChangeSmsRequest();
            req.token = AppState.getInstance().token;

            byte[] content = req.toJson().getBytes("utf-8");

            SendChangeSmsParser handler = new SendChangeSmsParser(this, callback);

            http.request(ApiConfig.buildUrl("user/sendChangeSms"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Adds the given user to the contact list.
     */
    public void addContact(long userId, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            AddContactRequest req = new AddContactRequest();
            req.token = AppState.getInstance().token;
            req.UserID = userId;

            byte[] content = req.toJson().getBytes("utf-8");

            AddContactParser handler = new AddContactParser(this, callback);

            http.request(ApiConfig.buildUrl("user/addContact"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Loads the contact list; connectIM calls this with a null callback.
     */
    public void getContact(TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetContactRequest req = new GetContactRequest();
            req.token = AppState.getInstance().token;

            byte[] content = req.toJson().getBytes("utf-8");

            GetContactParser handler = new GetContactParser(this, callback);

            http.request(ApiConfig.buildUrl("user/getContact"), "post", null, content, handler, false);
        } catch (Exception ex) {
        }
    }

    /**
     * Loads a user's info and reports the result to the caller's callback.
     */
    public void getUserInfo(long target, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetUserInfoRequest req = new GetUserInfoRequest();
            req.token = AppState.getInstance().token;
            req.UserID = target;

            byte[] content = req.toJson().getBytes("utf-8");

            GetUserInfoParser handler = new GetUserInfoParser(this, callback);

            http.request(ApiConfig.buildUrl("user/getUserInfo"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Same request and endpoint as getUserInfo, but the result is handled only by UserInfoHandler,
     * with no caller callback.
     */
    public void getUserInfoSilently(long target) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetUserInfoRequest req = new GetUserInfoRequest();
            req.token = AppState.getInstance().token;
            req.UserID = target;

            byte[] content = req.toJson().getBytes("utf-8");

            UserInfoHandler handler = new UserInfoHandler(this);  // 接口回调到UserInfoHandler这个类

            http.request(ApiConfig.buildUrl("user/getUserInfo"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Loads group info by a string ID; fetchConversationTarget converts its numeric target with
     * Long.toString before calling this.
     */
    public void getGroupInfo(String groupID, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetGroupInfoRequest req = new GetGroupInfoRequest();
            req.token = AppState.getInstance().token;
            req.groupID = groupID;

            byte[] content = req.toJson().getBytes("utf-8");

            GroupInfoHandler handler = new GroupInfoHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/getGroupInfo"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Loads a user's details for display in the given activity. UserRoleRouteHandler receives the
     * activity and handles the response.
     */
    public void getUserDetail(long target, Activity activity) {
        // A negative ID returns before showOnUiThread runs, so nothing is shown and no request is
        // sent; 0 and above proceed.
        if (target < 0) return;
        try {
            AppState.getInstance().showOnUiThread(activity);
            HttpManager http = HttpManager.getInstance();
            GetUserInfoRequest req = new GetUserInfoRequest();
            req.token = AppState.getInstance().token;
            req.UserID = target;

            byte[] content = req.toJson().getBytes("utf-8");

            UserRoleRouteHandler handler = new UserRoleRouteHandler(this, activity);

            // The body is a GetUserInfoRequest, but the path is getUserDetail rather than
            // getUserInfo.
            http.request(ApiConfig.buildUrl("user/getUserDetail"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Saves a calendar state for a date; state is boxed and may be null, and there is no caller
     * callback.
     */
    public void updateCalendar(long date, Long state) {
        try {
            HttpManager http = HttpManager.getInstance();
            UpdateCalendarRequest req = new UpdateCalendarRequest();
            req.token = AppState.getInstance().token;
            req.Date = date;
            req.State = state;

            byte[] content = req.toJson().getBytes("utf-8");

            UpdateCalendarHandler handler = new UpdateCalendarHandler(this);

            http.request(ApiConfig.buildUrl("user/updateCalendar"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Loads a page of evaluations of a user; fetchEvaluations asks for offset 0 and count 10, the
     * first ten entries.
     */
    public void getUserEvaluate(long targetID, Integer offset, Integer count, TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetUserEvaluateRequest req = new GetUserEvaluateRequest();
            req.token = AppState.getInstance().token;
            req.UserID = targetID;
            req.offset = offset;
            req.count = count;

            byte[] content = req.toJson().getBytes("utf-8");

            UserEvaluateHandler handler = new UserEvaluateHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/getUserEvaluate"), "post", null, content, handler, false);
        } catch (Exception ex) { }

    }

    /**
     * Loads the user's card list from the getMyCard endpoint.
     */
    public void getMyCardList(TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();
            GetMyCardListRequest req = new GetMyCardListRequest();
            req.token = AppState.getInstance().token;

            byte[] content = req.toJson().getBytes("utf-8");

            MyCardListHandler handler = new MyCardListHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/getMyCard"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Shares a notice, user, album set or album. Each of these IDs is boxed and may be null.
     */
    public void share(ShareRequest.Type type, String title, String content, String imageURL,
                          Long noticeId, Long userId, Long albumSetId, Long albumsId,
                          TaskCallback callback) {
        try {
            HttpManager http = HttpManager.getInstance();

            ShareRequest req = new ShareRequest();
            req.token = AppState.getInstance().token;
            req.Type = type;
            req.Title = title;
            req.Content = content;
            req.ImageURL = imageURL;
            req.NoticeID = noticeId;
            req.UserID = userId;
            req.SetID = albumSetId;
            req.AlbumsID = albumsId;

            // The body is named data because content is already the share text parameter.
            byte[] data = req.toJson().getBytes("utf-8");

            ShareHandler handler = new ShareHandler(this, callback);

            http.request(ApiConfig.buildUrl("user/share"), "post", null, data, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Reports a user, notice or album set with a reason; the response only goes to
     * ReportThanksToast.
     */
    public void report(Long targetUserId, Long targetNoticeId, Long targetAlbumsId,
                           String reason) {
        try {
            HttpManager http = HttpManager.getInstance();

            ReportRequest req = new ReportRequest();
            req.token = AppState.getInstance().token;
            req.UserID = targetUserId;
            req.NoticeID = targetNoticeId;
            // targetAlbumsId is written into the request's SetID field.
            req.SetID = targetAlbumsId;
            req.Reason = reason;

            byte[] content = req.toJson().getBytes("utf-8");

            ReportThanksToast handler = new ReportThanksToast(this);

            http.request(ApiConfig.buildUrl("user/report"), "post", null, content, handler, false);
        } catch (Exception ex) { }
    }

    /**
     * Body for error uploads. It inherits toJson from BaseResponse, which recordException uses to
     * serialize it.
     */
    static class ErrorReport extends BaseResponse {
        public String token;
        public String message;
        public String platform;
        public Long createtime;
        public Long userid;
    }

    /**
     * Uploads an error message tagged with token, platform and the current time in epoch
     * milliseconds to the recordexc endpoint.
     */
    public void recordException(String err) {
        try {
            HttpManager http = HttpManager.getInstance();
            ErrorReport req = new ErrorReport();
            req.message = err;
            req.token = AppState.getInstance().token;
            req.platform = ApiConfig.clientType.toString();
            req.createtime = System.currentTimeMillis();
            // userid stays null when no user is logged in, so errors before login can still be
            // sent.
            if (AppState.getInstance().currentUser != null) {
                req.userid = AppState.getInstance().currentUser.UserID;
            }

            byte[] data = req.toJson().getBytes("utf-8");

            ErrorLogUploadHandler handler = new ErrorLogUploadHandler(this);

            http.request(ApiConfig.buildUrl("recordexc/insertRecordExc"), "post", null, data, handler, false);
        } catch (Exception ex) {
        }

    }

    /**
     * RongIM success callback; it forwards the connection result string to onConnected.
     */
    @Override
    public void onSuccess(String o) {
        this.onConnected(o);
    }

    /**
     * Marks the chat server as connected, registers the Rong listeners again and, if the RongIM
     * instance exists, installs the unread-count listeners.
     */
    public void onConnected(String object) {
        Log.d("Connect:","-------------Login successfully.");
        AppState.getInstance().serverConnected = true;

        RongEventHandler.getInstance().registerRongListeners();
        if (RongIM.getInstance() != null) {
            // one listener for all conversations, one for private conversations only
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new UnreadCountListener());
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new UnreadCountListener(), Conversation.ConversationType.PRIVATE);
        }
    }

    /**
     * Connection failure only clears serverConnected and logs; no retry or reconnect happens here.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        AppState.getInstance().serverConnected = false;
        Log.d("Connect:","-------------Login failed.");
    }

    /**
     * An IM token the server rejects is handled like an error: the flag is cleared and the event
     * logged.
     */
    @Override
    public void onTokenIncorrect() {
        AppState.getInstance().serverConnected = false;
        Log.d("Connect:","-------------onTokenIncorrect.");
    }

    /**
     * Unread-count listener that onConnected registers twice.
     */
    private class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

        @Override
        public void onMessageIncreased(int i) {
        }
    }

    /**
     * Calls showOnUiThread for the activity, then lists all friends with a null role and focusMe
     * 0. MyFriendsTaskHandler then handles the result for that activity.
     */
    public void fetchFriends(Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        UserService.getInstance().getMyFriends(null, 0,
                new MyFriendsTaskHandler(this, activity));
    }

    /**
     * Loads the first ten evaluations of the target and delivers them to UserEvaluationListHandler
     * for the activity.
     */
    public void fetchEvaluations(Long target, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        UserService.getInstance().getUserEvaluate(target, 0, 10,
                new UserEvaluationListHandler(this, activity));
    }

    /**
     * Same request as fetchEvaluations, offset 0 and count 10; only the handler differs,
     * BNEvaluationHandler.
     */
    public void fetchEvaluationsPage(Long target, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        UserService.getInstance().getUserEvaluate(target, 0, 10,
                new BNEvaluationHandler(this, activity));
    }

    /**
     * Loads whatever the conversation's other side is, after calling showOnUiThread for the
     * activity. For any other conversation type only showOnUiThread runs and no request is sent.
     */
    public void fetchConversationTarget(long target, Activity activity, Conversation.ConversationType type) {
        AppState.getInstance().showOnUiThread(activity);
        // Private chats carry a user ID, so the user info request is built inline here and its
        // response goes to PrivateConversationHandler.
        if (type == Conversation.ConversationType.PRIVATE) {
            try {
                HttpManager http = HttpManager.getInstance();
                GetUserInfoRequest req = new GetUserInfoRequest();
                req.token = AppState.getInstance().token;
                req.UserID = target;

                byte[] content = req.toJson().getBytes("utf-8");

                PrivateConversationHandler handler = new PrivateConversationHandler(this, activity);

                http.request(ApiConfig.buildUrl("user/getUserInfo"), "post", null, content, handler, false);
            } catch (Exception ex) { }
        } else if (type == Conversation.ConversationType.GROUP) {
            // Group chats carry a group ID; the numeric target becomes its decimal string, for
            // example 42 becomes "42".
            UserService.getInstance().getGroupInfo(Long.toString(target),
                    new GroupConversationHandler(this, activity));
        }
    }

}
