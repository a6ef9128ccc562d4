/*
 * Stand-in for the app's backend server (not part of the app): the rest of the "user/*" endpoints (following,
 * contacts, profiles, evaluations, mailbox reading, reports, shares, IM groups, calendar, model cards), working on
 * the Store; registered by UserEndpoints.register. Requests and answers as me.syrabex.api.UserService and the DTOs in
 * com.model.main.data.user read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class UserMoreEndpoints {

	private UserMoreEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		Notices.route(routes, "user/addFriend", UserMoreEndpoints::addFriend);
		Notices.route(routes, "user/deleteFriend", UserMoreEndpoints::deleteFriend);
		Notices.route(routes, "user/getMyFriends", UserMoreEndpoints::getMyFriends);
		Notices.route(routes, "user/addContact", UserMoreEndpoints::addContact);
		Notices.route(routes, "user/getUserDetail", UserMoreEndpoints::getUserDetail);
		Notices.route(routes, "user/getUserEvaluate", UserMoreEndpoints::getUserEvaluate);
		Notices.route(routes, "user/readEmail", call -> mails(call, false));
		Notices.route(routes, "user/removeEmail", call -> mails(call, true));
		Notices.route(routes, "user/report", UserMoreEndpoints::report);
		Notices.route(routes, "user/share", UserMoreEndpoints::share);
		Notices.route(routes, "user/getGroupInfo", UserMoreEndpoints::getGroupInfo);
		Notices.route(routes, "user/updateCalendar", UserMoreEndpoints::updateCalendar);
		Notices.route(routes, "user/getMyCard", UserMoreEndpoints::getMyCard);
	}

	// ---------------------------------------------------------------- following and contacts

	/** AddFriendRequest {UserID, Role}: the caller follows UserID (again is fine; FansNum counts followers); body UserFriend. */
	static JsonObject addFriend(Call call) {
		Store store = call.store;
		JsonObject me = call.requireUser();
		JsonObject other = Notices.user(store, call.lng("UserID"));
		if (other == me) {
			throw new Failure(400, "不能关注自己");
		}
		JsonObject follow = follow(store, Notices.id(me), Notices.id(other));
		if (follow == null) {
			follow = new JsonObject();
			follow.addProperty("ID", store.nextId("friends"));
			follow.addProperty("UserID", Notices.id(me));
			follow.addProperty("FocusUserID", Notices.id(other));
			follow.addProperty("FocusTime", store.now());
			follow.addProperty("FocusUserRole", Store.s(other, "Role"));
			store.friends.put(Store.l(follow, "ID"), follow);
			other.addProperty("FansNum", Store.l(other, "FansNum") + 1);
		}
		return Backend.ok(friendView(store, follow, other));
	}

	/** DeleteFriendRequest {UserID}: the caller no longer follows UserID. */
	static JsonObject deleteFriend(Call call) {
		Store store = call.store;
		JsonObject me = call.requireUser();
		JsonObject other = Notices.user(store, call.lng("UserID"));
		JsonObject follow = follow(store, Notices.id(me), Notices.id(other));
		if (follow != null) {
			store.friends.remove(Store.l(follow, "ID"));
			other.addProperty("FansNum", Math.max(0, Store.l(other, "FansNum") - 1));
		}
		return Backend.ok((JsonElement) null);
	}

	/** GetMyFriendsRequest {Role, focusMe}: whom the caller follows (focusMe=1: who follows the caller), of Role if given. */
	static JsonObject getMyFriends(Call call) {
		Store store = call.store;
		long myId = Notices.id(call.requireUser());
		String role = call.text("Role");
		boolean fans = call.integer("focusMe") != null && call.integer("focusMe") == 1;
		List<JsonObject> follows = new ArrayList<JsonObject>();
		for (JsonObject f : store.friends.values()) {
			if (Store.l(f, fans ? "FocusUserID" : "UserID") == myId) {
				follows.add(f);
			}
		}
		follows.sort((x, y) -> Long.compare(Store.l(y, "FocusTime"), Store.l(x, "FocusTime")));
		JsonArray body = new JsonArray();
		for (JsonObject f : follows) {
			JsonObject other = store.users.get(Store.l(f, fans ? "UserID" : "FocusUserID"));
			if (other != null && (role == null || role.equals(Store.s(other, "Role")))) {
				body.add(friendView(store, f, other));
			}
		}
		return Backend.ok(body);
	}

	/** UserFriend: the other user's public fields with the follow's ID, FocusUserID, FocusTime, FocusUserRole. */
	private static JsonObject friendView(Store store, JsonObject follow, JsonObject other) {
		JsonObject v = store.publicUser(other);
		v.addProperty("ID", Store.l(follow, "ID"));
		v.addProperty("UserRef", Store.l(follow, "UserID"));
		for (String f : new String[] {"FocusUserID", "FocusTime", "FocusUserRole"}) {
			if (follow.has(f)) {
				v.add(f, follow.get(f).deepCopy());
			}
		}
		return v;
	}

	private static JsonObject follow(Store store, long userId, long focusUserId) {
		for (JsonObject f : store.friends.values()) {
			if (Store.l(f, "UserID") == userId && Store.l(f, "FocusUserID") == focusUserId) {
				return f;
			}
		}
		return null;
	}

	/**
	 * AddContactRequest {UserID}: puts the two users into each other's IM address book (UserContact, ContactTime now),
	 * as a private chat needs; url = the other's head image.
	 */
	static JsonObject addContact(Call call) {
		Store store = call.store;
		JsonObject me = call.requireUser();
		JsonObject other = Notices.user(store, call.lng("UserID"));
		if (other == me) {
			throw new Failure(400, "不能和自己聊天");
		}
		contact(store, Notices.id(me), Notices.id(other));
		contact(store, Notices.id(other), Notices.id(me));
		JsonObject resp = Backend.ok((JsonElement) null);
		if (Store.s(other, "HeadImg") != null) {
			resp.addProperty("url", Store.s(other, "HeadImg"));
		}
		return resp;
	}

	private static void contact(Store store, long owner, long contactId) {
		long now = store.now();
		for (JsonObject c : store.contacts.values()) {
			if (Store.l(c, "UserRef") == owner && Store.l(c, "ContactUserID") == contactId) {
				c.addProperty("ContactTime", now);
				return;
			}
		}
		JsonObject c = new JsonObject();
		c.addProperty("ID", store.nextId("contacts"));
		c.addProperty("UserRef", owner);
		c.addProperty("ContactUserID", contactId);
		c.addProperty("ContactTime", now);
		c.addProperty("CreateTime", now);
		store.contacts.put(Store.l(c, "ID"), c);
	}

	// ---------------------------------------------------------------- profiles and evaluations

	/** GetUserInfoRequest {UserID}: body the full VUser_Model (models) or VUser_Business (businesses, fans), Role included. */
	static JsonObject getUserDetail(Call call) {
		JsonObject viewer = call.optionalUser();
		JsonObject user = Notices.user(call.store, call.lng("UserID"));
		return Notices.userDetail(call, user, viewer);
	}

	/** GetUserEvaluateRequest {UserID, offset, count}: the evaluations UserID received (NoticeEvaluate), newest first. */
	static JsonObject getUserEvaluate(Call call) {
		JsonObject user = Notices.user(call.store, call.lng("UserID"));
		Integer offset = call.integer("offset");
		Integer count = call.integer("count");
		return Backend.ok(Notices.evaluatesOf(call.store, Notices.id(user), offset == null ? 0 : offset,
				count == null || count <= 0 ? Notices.PAGE : count));
	}

	// ---------------------------------------------------------------- mailbox

	/**
	 * Read|RemoveEmailRequest {ID, SenderID}: marks read (IsRead 1, ReadTime) or removes the caller's email ID, else
	 * all from SenderID, else all of the caller's.
	 */
	static JsonObject mails(Call call, boolean remove) {
		Store store = call.store;
		long myId = Notices.id(call.requireUser());
		Long id = call.lng("ID");
		Long sender = call.lng("SenderID");
		if (id != null) {
			JsonObject mail = store.emails.get(id);
			if (mail == null || Store.l(mail, "UserRef") != myId) {
				throw new Failure(404, "消息不存在");
			}
		}
		long now = store.now();
		for (Iterator<JsonObject> it = store.emails.values().iterator(); it.hasNext();) {
			JsonObject mail = it.next();
			if (Store.l(mail, "UserRef") != myId || (id != null ? Store.l(mail, "ID") != id
					: sender != null && Store.l(mail, "Sender") != sender)) {
				continue;
			}
			if (remove) {
				it.remove();
			} else if (Store.i(mail, "IsRead") != 1) {
				mail.addProperty("IsRead", 1);
				mail.addProperty("ReadTime", now);
			}
		}
		return Backend.ok((JsonElement) null);
	}

	// ---------------------------------------------------------------- reports, shares

	/** ReportRequest {UserID, NoticeID, SetID, Reason}: keeps the report for the platform (the app ignores the answer). */
	static JsonObject report(Call call) {
		JsonObject me = call.requireUser();
		if (call.lng("UserID") == null && call.lng("NoticeID") == null && call.lng("SetID") == null) {
			throw new Failure(400, "请选择举报对象");
		}
		JsonObject r = new JsonObject();
		r.addProperty("ID", call.store.nextId("reports"));
		r.addProperty("SrcUserID", Notices.id(me));
		for (String f : new String[] {"UserID", "NoticeID", "SetID", "Reason"}) {
			if (call.req.has(f) && !call.req.get(f).isJsonNull()) {
				r.add(f, call.req.get(f).deepCopy());
			}
		}
		r.addProperty("CreateTime", call.store.now());
		call.store.reports.put(Store.l(r, "ID"), r);
		return Backend.ok((JsonElement) null);
	}

	/**
	 * ShareRequest {Type notice|work|model|modelcard|albums|video, NoticeID, UserID, SetID, AlbumsID, Title, Content,
	 * ImageURL}: keeps the share; body = its link on this server (<address the app used>share/<ID>), shorturl the same.
	 */
	static JsonObject share(Call call) {
		JsonObject me = call.requireUser();
		String type = call.text("Type");
		if (type == null) {
			throw new Failure(400, "请选择分享内容");
		}
		JsonObject s = new JsonObject();
		s.addProperty("ID", call.store.nextId("shares"));
		s.addProperty("UserRef", Notices.id(me));
		for (String f : new String[] {"Type", "NoticeID", "UserID", "SetID", "AlbumsID", "Title", "Content", "ImageURL"}) {
			if (call.req.has(f) && !call.req.get(f).isJsonNull()) {
				s.add(f, call.req.get(f).deepCopy());
			}
		}
		s.addProperty("CreateTime", call.store.now());
		String url = call.base + "share/" + Store.l(s, "ID");
		s.addProperty("URL", url);
		call.store.shares.put(Store.l(s, "ID"), s);
		JsonObject resp = Backend.ok(url);
		resp.addProperty("shorturl", url);
		return resp;
	}

	// ---------------------------------------------------------------- IM groups, calendar, model cards

	/** GetGroupInfoRequest {groupID}: the notice whose group chat that is (group id = NoticeID); body Notice. */
	static JsonObject getGroupInfo(Call call) {
		JsonObject me = call.requireUser();
		Long noticeId;
		try {
			noticeId = Long.valueOf(String.valueOf(call.text("groupID")));
		} catch (NumberFormatException e) {
			throw new Failure(404, "群组不存在");
		}
		JsonObject v = Notices.noticeView(call.store, Notices.visibleNotice(call.store, noticeId, me), me);
		// the group's members (Notice.models): the models hired for the notice
		JsonArray models = new JsonArray();
		for (JsonObject e : Notices.employsOf(call.store, noticeId)) {
			JsonObject model = call.store.users.get(Store.l(e, "ModelID"));
			if (model != null && Notices.EMPLOYED.contains(Store.s(e, "EmployState"))) {
				models.add(Notices.modelCard(call.store, model, Notices.id(me)));
			}
		}
		v.add("models", models);
		return Backend.ok(v);
	}

	/** UpdateCalendarRequest {Date (day millis), State}: the caller's availability that day (State null clears it). */
	static JsonObject updateCalendar(Call call) {
		JsonObject me = call.requireUser();
		Long date = call.lng("Date");
		if (date == null) {
			throw new Failure(400, "请选择日期");
		}
		JsonObject calendar = call.store.calendars.get(Notices.id(me));
		if (calendar == null) {
			calendar = new JsonObject();
			call.store.calendars.put(Notices.id(me), calendar);
		}
		if (call.lng("State") == null) {
			calendar.remove(String.valueOf(date));
		} else {
			calendar.addProperty(String.valueOf(date), call.lng("State"));
		}
		return Backend.ok((JsonElement) null);
	}

	/** GetMyCardListRequest {token}: the caller's model cards (UserAlbums of type model_card), newest first. */
	static JsonObject getMyCard(Call call) {
		JsonObject me = call.requireUser();
		return Backend.ok(Notices.albumsOf(call.store, Notices.id(me), "model_card", null, Notices.LIST));
	}
}
