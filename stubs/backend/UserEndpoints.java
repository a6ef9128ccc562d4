/*
 * Stand-in for the app's backend server (not part of the app): the "user/*" endpoints (account, device, mailbox,
 * contacts), working on the Store. Requests and answers as me.syrabex.api.UserService and the DTOs in
 * com.model.main.data.user read them; passwords arrive hashed by the app and are compared as opaque strings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class UserEndpoints {

	/** Request fields of user/register that are not the new user's own data (or are the server's to set). */
	private static final Set<String> NOT_USER_FIELDS = new HashSet<String>(Arrays.asList("SmsCode", "AppVersion",
			"OSVersion", "DeviceID", "ClientType", "ChannelType", "token", "UserID", "CreateTime", "ForbidStartTime",
			"ForbidEndTime", "IMToken", "Vip", "UserState", "IdentityState", "DoubleRole", "RoleState"));

	private static final Set<String> ROLES = new HashSet<String>(Arrays.asList("model", "business", "fans"));

	/** Employment states in which a model belongs to the notice's group chat. */
	private static final Set<String> IN_GROUP = new HashSet<String>(Arrays.asList("employ", "employ_model_request_cancel",
			"employ_business_request_cancel", "employ_model_refuse_cancel", "employ_business_refuse_cancel",
			"employ_complain", "finish_unpay", "finish_pay"));

	private UserEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		routes.put("user/active", UserEndpoints::active);
		routes.put("user/checkAppVersion", UserEndpoints::checkAppVersion);
		routes.put("user/sendRegisterSms", UserEndpoints::sendRegisterSms);
		routes.put("user/checkUserExsit", UserEndpoints::checkUserExsit);
		routes.put("user/register", UserEndpoints::register);
		routes.put("user/login", UserEndpoints::login);
		routes.put("user/logout", UserEndpoints::logout);
		routes.put("user/sendResetSms", UserEndpoints::sendResetSms);
		routes.put("user/checkResetSms", UserEndpoints::checkResetSms);
		routes.put("user/resetPassword", UserEndpoints::resetPassword);
		routes.put("user/sendChangeSms", UserEndpoints::sendChangeSms);
		routes.put("user/changePassword", UserEndpoints::changePassword);
		routes.put("user/getContact", UserEndpoints::getContact);
		routes.put("user/getMyEmailList", UserEndpoints::getMyEmailList);
		routes.put("user/getUserInfo", UserEndpoints::getUserInfo);
		routes.put("user/changeRole", UserEndpoints::changeRole);
		routes.put("user/requestChangeRole", UserEndpoints::requestChangeRole);
		UserMoreEndpoints.register(routes);
	}

	// ---------------------------------------------------------------- device and config

	/** ActiveRequest: binds the device (IMEI / Umeng DeviceID) to the token's user, or as a guest device. */
	static JsonObject active(Call call) {
		JsonObject user = call.text("token") == null ? null : call.requireUser();
		call.store.bindDevice(user == null ? null : Store.l(user, "UserID"), call.req);
		return Backend.ok((JsonElement) null);
	}

	/** CheckAppVersionRequest {anchor}: body = the CitysConfig JSON as a string when it is newer than anchor. */
	static JsonObject checkAppVersion(Call call) throws Exception {
		JsonObject config = CommonEndpoints.citysConfig();
		Long anchor = call.lng("anchor");
		if (anchor != null && config.has("anchor") && !config.get("anchor").isJsonNull()
				&& config.get("anchor").getAsLong() <= anchor) {
			return Backend.ok((String) null);
		}
		return Backend.ok(config.toString());
	}

	// ---------------------------------------------------------------- sign up, log in, log out

	static JsonObject sendRegisterSms(Call call) {
		String phone = phone(call);
		if (call.store.userByPhone(phone) != null) {
			throw new Failure(400, "该手机号已注册");
		}
		call.store.sendSms(phone);
		return sent();
	}

	/** CheckUserExsitRequest {Phone, SmsCode, NickName}: fails when the phone or nickname is taken or the code is wrong. */
	static JsonObject checkUserExsit(Call call) {
		String phone = call.text("Phone");
		String code = call.text("SmsCode");
		String nickName = call.text("NickName");
		if (phone != null && call.store.userByPhone(phone) != null) {
			throw new Failure(400, "该手机号已注册");
		}
		if (phone != null && code != null && !call.store.smsMatches(phone, code)) {
			throw new Failure(400, "验证码错误");
		}
		if (nickName != null && call.store.userByNickName(nickName) != null) {
			throw new Failure(400, "该昵称已被使用");
		}
		return Backend.ok((JsonElement) null);
	}

	/** RegisterRequest (the new user's fields + SmsCode): creates the user and logs them in: body Token. */
	static JsonObject register(Call call) {
		Store store = call.store;
		String phone = phone(call);
		String password = call.text("Passsword");
		String role = call.text("Role");
		if (password == null) {
			throw new Failure(400, "请输入密码");
		}
		if (role == null || !ROLES.contains(role)) {
			throw new Failure(400, "请选择身份");
		}
		if (store.userByPhone(phone) != null) {
			throw new Failure(400, "该手机号已注册");
		}
		if (!store.smsMatches(phone, call.text("SmsCode"))) {
			throw new Failure(400, "验证码错误");
		}
		String nickName = call.text("NickName");
		if (nickName != null && store.userByNickName(nickName) != null) {
			throw new Failure(400, "该昵称已被使用");
		}
		store.smsCodes.remove(phone);

		JsonObject user = new JsonObject();
		long id = store.nextId("users");
		user.addProperty("UserID", id);
		for (Map.Entry<String, JsonElement> e : call.req.entrySet()) {
			if (!NOT_USER_FIELDS.contains(e.getKey()) && !e.getValue().isJsonNull()) {
				user.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		user.addProperty("Phone", phone);
		long now = store.now();
		user.addProperty("CreateTime", now);
		user.addProperty("UserState", "normal");
		user.addProperty("IdentityState", "_0edit");
		user.addProperty("RoleState", "init");
		user.addProperty("DoubleRole", 0);
		user.addProperty("Vip", 0);
		user.addProperty("FansNum", 0L);
		user.addProperty("FavNum", 0L);
		user.addProperty("Level", 0);
		user.addProperty("UStar", 0f);
		user.addProperty("PunctualCount", 0);
		user.addProperty("IMToken", store.imToken(id));
		user.addProperty("FirstLoginTime", now);
		store.users.put(id, user);

		store.bindDevice(id, call.req);
		JsonObject session = store.openSession(user, call.req);
		return Backend.ok(store.token(session, true));
	}

	/** LoginRequest {Phone, Passsword, DeviceID, UpdateIMToken ...}: body Token, appstoreUrl of a newer app version. */
	static JsonObject login(Call call) {
		Store store = call.store;
		JsonObject user = store.userByPhone(phone(call));
		if (user == null) {
			throw new Failure(400, "该手机号未注册");
		}
		String password = call.str("Passsword");
		if (password == null || !password.equals(Store.s(user, "Passsword"))) {
			throw new Failure(400, "密码错误");
		}
		if ("disable".equals(Store.s(user, "UserState"))) {
			throw new Failure(403, "账号已被禁用");
		}
		long id = Store.l(user, "UserID");
		Integer update = call.integer("UpdateIMToken");
		if ((update != null && update == 1) || !user.has("IMToken")) {
			user.addProperty("IMToken", store.imToken(id));
		}
		boolean isFirst = !user.has("FirstLoginTime");
		if (isFirst) {
			user.addProperty("FirstLoginTime", store.now());
		}
		store.bindDevice(id, call.req);
		JsonObject session = store.openSession(user, call.req);
		JsonObject resp = Backend.ok(store.token(session, isFirst));
		String appstoreUrl = newerAppUrl(store, call);
		if (appstoreUrl != null) {
			resp.addProperty("appstoreUrl", appstoreUrl);
		}
		return resp;
	}

	/** LogoutRequest {token}: ends the session (a token that is already gone is fine). */
	static JsonObject logout(Call call) {
		String token = call.text("token");
		JsonObject session = token == null ? null : call.store.sessions.get(token);
		if (session != null) {
			session.addProperty("State", "logout");
		}
		return Backend.ok((JsonElement) null);
	}

	// ---------------------------------------------------------------- passwords

	static JsonObject sendResetSms(Call call) {
		String phone = phone(call);
		if (call.store.userByPhone(phone) == null) {
			throw new Failure(400, "该手机号未注册");
		}
		call.store.sendSms(phone);
		return sent();
	}

	/** CheckResetRequest {Phone, SmsCode} (answered as a RegisterResponse without body). */
	static JsonObject checkResetSms(Call call) {
		String phone = phone(call);
		if (!call.store.smsMatches(phone, call.text("SmsCode"))) {
			throw new Failure(400, "验证码错误");
		}
		return Backend.ok((JsonElement) null);
	}

	/** ResetPasswordRequest {Phone, Passsword, SmsCode}. */
	static JsonObject resetPassword(Call call) {
		String phone = phone(call);
		JsonObject user = call.store.userByPhone(phone);
		if (user == null) {
			throw new Failure(400, "该手机号未注册");
		}
		if (!call.store.smsMatches(phone, call.text("SmsCode"))) {
			throw new Failure(400, "验证码错误");
		}
		String password = call.text("Passsword");
		if (password == null) {
			throw new Failure(400, "请输入新密码");
		}
		call.store.smsCodes.remove(phone);
		user.addProperty("Passsword", password);
		return Backend.ok((JsonElement) null);
	}

	/** SendChangeSmsRequest {token}: a code to the phone of the token's user. */
	static JsonObject sendChangeSms(Call call) {
		JsonObject user = call.requireUser();
		call.store.sendSms(Store.s(user, "Phone"));
		return sent();
	}

	/** ChangePasswordRequest {token, oldPasswd, newPasswd, smsCode}: the code, when given, is the one sent to the user's phone. */
	static JsonObject changePassword(Call call) {
		JsonObject user = call.requireUser();
		String oldPasswd = call.str("oldPasswd");
		String newPasswd = call.text("newPasswd");
		String code = call.text("smsCode");
		String phone = Store.s(user, "Phone");
		if (oldPasswd == null || !oldPasswd.equals(Store.s(user, "Passsword"))) {
			throw new Failure(400, "原密码错误");
		}
		if (code != null && !call.store.smsMatches(phone, code)) {
			throw new Failure(400, "验证码错误");
		}
		if (newPasswd == null) {
			throw new Failure(400, "请输入新密码");
		}
		if (code != null) {
			call.store.smsCodes.remove(phone);
		}
		user.addProperty("Passsword", newPasswd);
		return Backend.ok((JsonElement) null);
	}

	// ---------------------------------------------------------------- contacts, mailbox, users

	/** GetContactRequest {token}: body List<UserContact>, friends List<UserFriend> (whom I follow), groups List<Notice>. */
	static JsonObject getContact(Call call) {
		Store store = call.store;
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");

		JsonArray contacts = new JsonArray();
		for (JsonObject c : store.contacts.values()) {
			JsonObject other = store.users.get(Store.l(c, "ContactUserID"));
			if (Store.l(c, "UserRef") != myId || other == null) {
				continue;
			}
			JsonObject v = c.deepCopy();
			// the app's GetContactParser keys the IM user cache by the contact's UserID
			v.addProperty("UserID", Store.l(c, "ContactUserID"));
			for (String f : new String[] {"Vip", "Sex", "NickName", "HeadImg", "HeadBackImg", "HeadImgSrc", "HeadImgSquare", "IdentityState"}) {
				if (other.has(f)) {
					v.add(f, other.get(f).deepCopy());
				}
			}
			contacts.add(v);
		}

		JsonArray friends = new JsonArray();
		for (JsonObject f : store.friends.values()) {
			JsonObject other = store.users.get(Store.l(f, "FocusUserID"));
			if (Store.l(f, "UserID") != myId || other == null) {
				continue;
			}
			JsonObject v = store.publicUser(other);
			v.addProperty("ID", Store.l(f, "ID"));
			v.addProperty("UserRef", myId);
			v.add("FocusUserID", f.get("FocusUserID"));
			if (f.has("FocusTime")) {
				v.add("FocusTime", f.get("FocusTime"));
			}
			if (f.has("FocusUserRole")) {
				v.add("FocusUserRole", f.get("FocusUserRole"));
			}
			friends.add(v);
		}

		JsonArray groups = new JsonArray();
		for (JsonObject n : store.notices.values()) {
			if (Store.l(n, "UserRef") == myId || employedIn(store, n, myId)) {
				groups.add(n.deepCopy());
			}
		}

		JsonObject resp = Backend.ok(contacts);
		resp.add("friends", friends);
		resp.add("groups", groups);
		return resp;
	}

	/** GetMyEmailListRequest {token, time, count}: my emails newer than time (0/-1/absent = all), newest first. */
	static JsonObject getMyEmailList(Call call) {
		JsonObject me = call.requireUser();
		long myId = Store.l(me, "UserID");
		Long time = call.lng("time");
		Integer count = call.integer("count");
		int limit = count == null || count <= 0 ? 1000 : Math.min(count, 1000);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject mail : call.store.emails.values()) {
			if (Store.l(mail, "UserRef") == myId && (time == null || Store.l(mail, "CreateTime") > time)) {
				list.add(mail);
			}
		}
		list.sort((a, b) -> Long.compare(Store.l(b, "CreateTime"), Store.l(a, "CreateTime")));
		if (list.size() > limit) {
			list = list.subList(0, limit);
		}
		JsonArray body = new JsonArray();
		for (JsonObject mail : list) {
			body.add(mail.deepCopy());
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) body.size());
		return resp;
	}

	/** GetUserInfoRequest {token?, UserID}: body User (the caller's own record in full, others without secrets). */
	static JsonObject getUserInfo(Call call) {
		JsonObject viewer = call.optionalUser();
		Long userId = call.lng("UserID");
		JsonObject user = userId == null ? null : call.store.users.get(userId);
		if (user == null) {
			throw new Failure(404, "用户不存在");
		}
		return Backend.ok(user == viewer ? call.store.ownUser(user) : call.store.publicUser(user));
	}

	// ---------------------------------------------------------------- roles

	/** ChangeRoleRequest {token}: a double-role user switches between model and business; body User. */
	static JsonObject changeRole(Call call) {
		JsonObject user = call.requireUser();
		if (Store.i(user, "DoubleRole") <= 0) {
			throw new Failure(400, "您没有可切换的身份");
		}
		String role = Store.s(user, "Role");
		if ("model".equals(role)) {
			user.addProperty("Role", "business");
		} else if ("business".equals(role)) {
			user.addProperty("Role", "model");
		} else {
			throw new Failure(400, "您没有可切换的身份");
		}
		return Backend.ok(call.store.ownUser(user));
	}

	/** RequestChangeRoleRequest {token, role}: records the request in RoleState (request_m / request_b); body User. */
	static JsonObject requestChangeRole(Call call) {
		JsonObject user = call.requireUser();
		String role = call.text("role");
		String state;
		if ("model".equals(role)) {
			state = "request_m";
		} else if ("business".equals(role)) {
			state = "request_b";
		} else {
			throw new Failure(400, "请选择要变更的身份");
		}
		if (role.equals(Store.s(user, "Role"))) {
			throw new Failure(400, "您未修改您的身份");
		}
		String current = Store.s(user, "RoleState");
		if ("request_m".equals(current) || "request_b".equals(current)) {
			throw new Failure(400, "您的身份变更申请正在审核中");
		}
		user.addProperty("RoleState", state);
		user.addProperty("RoleTime", call.store.now());
		user.remove("RoleReason");
		return Backend.ok(call.store.ownUser(user));
	}

	// ---------------------------------------------------------------- helpers

	private static String phone(Call call) {
		String phone = call.text("Phone");
		if (phone == null) {
			throw new Failure(400, "请输入手机号");
		}
		return phone;
	}

	private static JsonObject sent() {
		JsonObject resp = Backend.ok((JsonElement) null);
		resp.addProperty("msg", "验证码已发送");
		return resp;
	}

	private static boolean employedIn(Store store, JsonObject notice, long modelId) {
		for (JsonObject e : store.employs.values()) {
			if (Store.l(e, "NoticeRef") == Store.l(notice, "NoticeID") && Store.l(e, "ModelID") == modelId
					&& IN_GROUP.contains(Store.s(e, "EmployState"))) {
				return true;
			}
		}
		return false;
	}

	/** DownUrl of a published app version newer than the caller's, for its client and channel type; else null. */
	private static String newerAppUrl(Store store, Call call) {
		String mine = call.text("AppVersion");
		for (JsonObject v : store.appVersions) {
			if ("normal".equals(Store.s(v, "State")) && String.valueOf(call.str("ClientType")).equals(Store.s(v, "ClientType"))
					&& (!v.has("ChannelType") || String.valueOf(call.str("ChannelType")).equals(Store.s(v, "ChannelType")))
					&& mine != null && compareVersions(Store.s(v, "AppVersion"), mine) > 0) {
				return Store.s(v, "DownUrl");
			}
		}
		return null;
	}

	private static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\.");
		String[] y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
			int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}
}
