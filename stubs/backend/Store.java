/*
 * Stand-in for the app's backend server (not part of the app): the in-memory data of the stand-in.
 * Records are Gson JsonObjects shaped like the app's entities (com.model.main.entities: field names as there,
 * PascalCase, typos included: Passsword, ...); enums are stored by constant name, times in epoch millis, money in fen.
 * Every table is keyed by the record's id, ids come from nextId(table). Conventions the endpoints share:
 *   users     User            (key UserID; Passsword/PayPassword are the hashes the app sent; IMToken for the IM stand-in)
 *   sessions  UserSession     (key = the token = Key; UserRef, State normal|logout|timeout, LoginTime, ExpireTime ...)
 *   smsCodes  phone -> the last code "sent" to it
 *   devices   UserBindDevice  (key ID; DeviceID, UserID, ... plus IMEI, DeviceType from user/active)
 *   notices   Notice          (key NoticeID; UserRef = business; "Jobs": [NoticeJob with JobID, NoticeRef])
 *   employs   NoticeEmploy    (key ID; JobRef, NoticeRef, ModelID, BusinessID, EmployState)
 *   albumSets UserAlbumsSet, albums UserAlbums, comments UserAlbumsComment, favs UserAlbumsFav
 *   friends   follow relation (key ID; UserID = follower, FocusUserID = followed, FocusTime, FocusUserRole)
 *   contacts  UserContact     (key ID; UserRef = owner, ContactUserID, ContactTime, CreateTime)
 *   emails    UserEmail       (key ID; UserRef = receiver, Sender, NoticeID (0 = none), Type, Msg, URL, IsRead, CreateTime)
 *   orders    Order (key MOID string), cards PayBindInfo, goods Goods, goodsOrders GoodsOrder, evaluates NoticeEvaluate
 *   albums' AlbumsType: photo|video (in a set, SetRef = the set's ID), credit_photo|credit_video (upload/creditPic,
 *             creditVideo: the "credit" albums), rular_photo (upload/myPic: the "rular" albums), model_card (upload/modelCard);
 *             URL/SrcUrl/SmallUrl point at files (below); User.RularAlbumsNum/CertAlbumsNum are kept as the counts
 *   files     stored upload name -> bytes, served by GET <server>files/<name>; videos LeCloud-like uploads (key
 *             video_unique: video_id, token, video_name, file, upload_size, State init|uploading|finish), served by
 *             GET <server>letv/play/<video_unique>
 *   goods     the operator's catalogue, loaded at start from stubs/backend/goods.json (system property "model.goods")
 *   money (fen): balances UserID -> balance; escrows NoticeID -> deposit still held for that notice. Every movement is an
 *             Order (PayUserID/ToUserID 0 = outside or platform, never null): recharge|recharge_deposit|recharge_pay =
 *             third-party money (Alipay/WeChat/UnionPay) into the payer's balance; deposit = balance -> a notice's
 *             escrow; pay = balance -> a model / the platform (goods) / a bank card (withdraw: BindRef = card, State
 *             taking); refund = escrow or platform -> balance. A payment with a third-party part keeps all its orders
 *             pending (nothing moves) until the gateway notifies that part paid (OrderEndpoints.thirdPartyPaid); payments
 *             records what a pending payment does then (key = the MOID it waits for).
 *   notice deposit: paying it (order/payNoticePledge) does not change the notice's State; it adds the amount to the
 *             notice's TotalDeposit (deposit paid so far), sets FundsRatio = round(TotalDeposit * 100 / sum of the jobs'
 *             JobMoney * JobNumber) and escrows[NoticeID] += amount. Paying models (order/payModelPledge) takes
 *             DepositMoney out of the escrow; employments paid become finish_pay, refused (order/refusePayModel)
 *             finish_unpay; when none of a working|wait_pay|pay_offline|pay_later notice's employments is employ* any
 *             more the notice becomes finish and the escrow left goes back to the business (OrderEndpoints.finishNotice;
 *             a notice cancelled or deleted with deposit left should give it back the same way: OrderEndpoints.returnDeposit).
 *   errorLogs the app's crash logs (recordexc/insertRecordExc)
 *   notice states (CommonDef.NoticeState; Notices.java): business/addNotice publishes at once: State employ (the app
 *             shows prepare as 待审核, awaiting a reviewer the stand-in does not have; it offers the deposit after
 *             posting and while employ|lock, so the notice does not wait for it). lockNotice employ -> lock (also when
 *             employModel_v2 fills every job), unlockNotice lock -> employ, cancelNotice prepare|refuse|employ|lock
 *             -> cancel; by the clock (Notices.tick, before every guest|model|business|user-more call): employ|lock ->
 *             working at StartTime, working -> wait_pay at EndTime; pay_offline_v2 / pay_later_v2 from wait_pay;
 *             a wait_pay|pay_offline|pay_later notice with no employment left in employ* -> finish (through
 *             OrderEndpoints.finishNotice, which returns the escrow left). deleteNotice
 *             (prepare|refuse|cancel|finish) only sets Deleted = 1 (hidden everywhere). Anchor = time of the last
 *             change of the notice or its employments. NeedNum = sum of Jobs' JobNumber; InviteTotalNum = 20.
 *   employments (employs, CommonDef.EmployState): model/requestJob -> request (request_invite after an invite),
 *             model/cancelJob -> cancel_request, business/refuseModel -> refuse_request, employModel_v2 request* ->
 *             employ, business/inviteModel -> invite (InviteTime set), model/refuseInvite -> refuse_invite; cancelling a
 *             hire before the work: model/cancelEmploy_v2 -> cancel_employ_by_model, business/cancelEmploy_v2 ->
 *             cancel_employ_by_business, the other side's read_cancelemploy_v2 -> cancel_employ; open request* at
 *             StartTime -> refuse_employ. Memo/AlarmTime are the model's (model/updateNotice), BMemo the business's.
 *   complains NoticeComplain, suggestions Suggestion, noticeMessages business/addNoticeMessage {UserRef, Msg},
 *   reports   user/report, shares user/share (URL), calendars UserID -> {"<dayMillis>": state} (user/updateCalendar)
 *   appVersions AppVersion (published app versions; empty unless a test adds one)
 *   banners   TopBanner (the operator's home banners, key ID; none unless a test adds one)
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

	/** How long a login session lasts. */
	public static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;

	public final Map<Long, JsonObject> users = new LinkedHashMap<Long, JsonObject>();
	public final Map<String, JsonObject> sessions = new LinkedHashMap<String, JsonObject>();
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final Map<Long, JsonObject> devices = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> notices = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> employs = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> albumSets = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> albums = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> comments = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> favs = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> friends = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> contacts = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> emails = new LinkedHashMap<Long, JsonObject>();
	public final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
	public final Map<Long, JsonObject> cards = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> goods = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> goodsOrders = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> evaluates = new LinkedHashMap<Long, JsonObject>();
	public final List<JsonObject> appVersions = new ArrayList<JsonObject>();
	public final Map<Long, JsonObject> banners = new LinkedHashMap<Long, JsonObject>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	public final Map<String, JsonObject> videos = new LinkedHashMap<String, JsonObject>();
	public final Map<Long, Long> balances = new HashMap<Long, Long>();
	public final Map<Long, Long> escrows = new HashMap<Long, Long>();
	public final Map<String, JsonObject> payments = new LinkedHashMap<String, JsonObject>();
	public final List<JsonObject> errorLogs = new ArrayList<JsonObject>();
	public final Map<Long, JsonObject> complains = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> suggestions = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> noticeMessages = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> reports = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> shares = new LinkedHashMap<Long, JsonObject>();
	public final Map<Long, JsonObject> calendars = new HashMap<Long, JsonObject>();

	private final Map<String, Long> sequences = new HashMap<String, Long>();
	private final SecureRandom random = new SecureRandom();
	private long lastTime;

	/** The current time in millis, strictly increasing between calls (time cursors of the lists never tie). */
	public long now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return lastTime;
	}

	/** The next id of a table (1, 2, ...). */
	public long nextId(String table) {
		Long next = sequences.containsKey(table) ? sequences.get(table) + 1 : 1L;
		sequences.put(table, next);
		return next;
	}

	// ---------------------------------------------------------------- field access on records

	public static String s(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** the long field, 0 when absent */
	public static long l(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? 0L : e.getAsLong();
	}

	/** the int field, 0 when absent */
	public static int i(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	// ---------------------------------------------------------------- users and sessions

	public JsonObject userByPhone(String phone) {
		for (JsonObject u : users.values()) {
			if (phone.equals(s(u, "Phone"))) {
				return u;
			}
		}
		return null;
	}

	public JsonObject userByNickName(String nickName) {
		for (JsonObject u : users.values()) {
			if (nickName.equals(s(u, "NickName"))) {
				return u;
			}
		}
		return null;
	}

	/** A fresh token of the IM stand-in for a user: "rc:<UserID>:<random>", the form io.rong.imlib.LocalIMService reads. */
	public String imToken(long userId) {
		return "rc:" + userId + ":" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
	}

	/** Opens a login session for user from a login/register request (DeviceID, versions, client/channel types). */
	public JsonObject openSession(JsonObject user, JsonObject req) {
		long now = System.currentTimeMillis();
		JsonObject session = new JsonObject();
		String token = UUID.randomUUID().toString().replace("-", "");
		session.addProperty("Key", token);
		session.addProperty("UserRef", l(user, "UserID"));
		for (String f : new String[] {"DeviceID", "AppVersion", "OSVersion", "ClientType", "ChannelType"}) {
			if (req.has(f)) {
				session.add(f, req.get(f));
			}
		}
		session.addProperty("State", "normal");
		session.addProperty("LoginTime", now);
		session.addProperty("ExpireTime", now + SESSION_MILLIS);
		sessions.put(token, session);
		return session;
	}

	/** The Token entity of a session: {token, user (own view), state, created_time, expire_time, isFirst}. */
	public JsonObject token(JsonObject session, boolean isFirst) {
		JsonObject t = new JsonObject();
		t.addProperty("token", s(session, "Key"));
		t.add("user", ownUser(users.get(l(session, "UserRef"))));
		t.addProperty("state", s(session, "State"));
		t.addProperty("created_time", l(session, "LoginTime"));
		t.addProperty("expire_time", l(session, "ExpireTime"));
		t.addProperty("isFirst", isFirst);
		return t;
	}

	/** Binds a device (by IMEI, else DeviceID) to userId (null = guest device) with what the request tells of it. */
	public JsonObject bindDevice(Long userId, JsonObject req) {
		String imei = req.has("IMEI") && !req.get("IMEI").isJsonNull() ? req.get("IMEI").getAsString() : null;
		String deviceId = req.has("DeviceID") && !req.get("DeviceID").isJsonNull() ? req.get("DeviceID").getAsString() : null;
		if ((imei == null || imei.isEmpty()) && (deviceId == null || deviceId.isEmpty())) {
			return null;
		}
		JsonObject device = null;
		for (JsonObject d : devices.values()) {
			if (imei != null && !imei.isEmpty() ? imei.equals(s(d, "IMEI")) : deviceId.equals(s(d, "DeviceID"))) {
				device = d;
			}
		}
		if (device == null) {
			device = new JsonObject();
			device.addProperty("ID", nextId("devices"));
			devices.put(l(device, "ID"), device);
		}
		for (String f : new String[] {"IMEI", "DeviceID", "DeviceType", "AppVersion", "OSVersion", "ClientType", "ChannelType"}) {
			if (req.has(f) && !req.get(f).isJsonNull() && !req.get(f).getAsString().isEmpty()) {
				device.add(f, req.get(f));
			}
		}
		if (userId != null) {
			device.addProperty("UserID", userId);
		}
		device.addProperty("BindTime", System.currentTimeMillis());
		return device;
	}

	// ---------------------------------------------------------------- SMS codes

	/** "Sends" a new 6-digit code to phone: keeps it (tests read it with Backend.smsCode) and prints it. */
	public String sendSms(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("[backend] sms code for " + phone + ": " + code);
		return code;
	}

	public boolean smsMatches(String phone, String code) {
		return phone != null && code != null && code.equals(smsCodes.get(phone));
	}

	// ---------------------------------------------------------------- views sent to the app

	/** The body measures of a user, 0 until given (the app unboxes them: MDDetaileActivity, MDAuthenticationActivity ...). */
	private static final String[] MEASURES = {"Height", "Weight", "Bust", "Waist", "Hip", "ShoeSize", "CupSize", "Arm", "Leg",
			"Shoulder"};

	private static JsonObject withMeasures(JsonObject v) {
		for (String f : MEASURES) {
			if (!v.has(f) || v.get(f).isJsonNull()) {
				v.addProperty(f, 0);
			}
		}
		return v;
	}

	/** The user as the user sees themself (a copy of the record, password hashes included: the app checks PayPassword != null). */
	public JsonObject ownUser(JsonObject user) {
		return withMeasures(user.deepCopy());
	}

	/** The user as others see them: no password hashes, no IM token. */
	public JsonObject publicUser(JsonObject user) {
		JsonObject v = withMeasures(user.deepCopy());
		v.remove("Passsword");
		v.remove("PayPassword");
		v.remove("IMToken");
		return v;
	}

	/** VUser_Model: the public model, with whether viewerId follows them (isFriend). */
	public JsonObject modelView(JsonObject model, Long viewerId) {
		JsonObject v = publicUser(model);
		v.addProperty("isFriend", viewerId != null && follows(viewerId, l(model, "UserID")) ? 1 : 0);
		return v;
	}

	public boolean follows(long userId, long focusUserId) {
		for (JsonObject f : friends.values()) {
			if (l(f, "UserID") == userId && l(f, "FocusUserID") == focusUserId) {
				return true;
			}
		}
		return false;
	}

	/** The employment of a model on a job, or null. */
	public JsonObject employ(long jobId, long modelId) {
		for (JsonObject e : employs.values()) {
			if (l(e, "JobRef") == jobId && l(e, "ModelID") == modelId) {
				return e;
			}
		}
		return null;
	}

	/**
	 * VNoticeJob: a notice joined with one of its jobs (job may be null) and with its business (UserRef), plus the
	 * viewer's EmployState on that job.
	 */
	public JsonObject noticeJobView(JsonObject notice, JsonObject job, Long viewerId) {
		JsonObject v = new JsonObject();
		for (Map.Entry<String, JsonElement> e : notice.entrySet()) {
			if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject()) {
				v.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		v.addProperty("NoticeRef", l(notice, "NoticeID"));
		if (job != null) {
			for (Map.Entry<String, JsonElement> e : job.entrySet()) {
				if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject() && !"EmployState".equals(e.getKey())) {
					v.add(e.getKey(), e.getValue().deepCopy());
				}
			}
			JsonObject employ = viewerId == null ? null : employ(l(job, "JobID"), viewerId);
			if (employ != null) {
				v.addProperty("EmployState", s(employ, "EmployState"));
			}
		}
		JsonObject business = users.get(l(notice, "UserRef"));
		if (business != null) {
			for (String f : new String[] {"NickName", "IdentityState", "HeadImg", "HeadImgSquare", "HeadImgSrc", "UStar", "Country"}) {
				if (business.has(f) && !v.has(f)) {
					v.add(f, business.get(f).deepCopy());
				}
			}
		}
		return v;
	}

	/** Whether a notice is shown to everyone (recruiting: State employ). */
	public static boolean isPublished(JsonObject notice) {
		return "employ".equals(s(notice, "State"));
	}

	// ---------------------------------------------------------------- mailbox

	/** Puts a UserEmail into userRef's mailbox (type notice|system, url a goto:// link or null, noticeId 0 = none). */
	public JsonObject sendEmail(long userRef, Long sender, String type, String msg, String url, long noticeId) {
		JsonObject mail = new JsonObject();
		mail.addProperty("ID", nextId("emails"));
		mail.addProperty("UserRef", userRef);
		if (sender != null) {
			mail.addProperty("Sender", sender);
			JsonObject from = users.get(sender);
			if (from != null) {
				for (String f : new String[] {"Role", "NickName", "Sex", "HeadImg", "HeadImgSquare", "HeadImgSrc", "IdentityState", "Vip"}) {
					if (from.has(f)) {
						mail.add(f, from.get(f).deepCopy());
					}
				}
			}
		}
		mail.addProperty("NoticeID", noticeId);
		mail.addProperty("Type", type);
		mail.addProperty("Msg", msg);
		if (url != null) {
			mail.addProperty("URL", url);
		}
		mail.addProperty("IsRead", 0);
		mail.addProperty("CreateTime", now());
		emails.put(l(mail, "ID"), mail);
		return mail;
	}
}
