/*
 * Stand-in for the app's backend server (not part of the app): the notice work that the guest/*, model/*, business/*
 * and user/* endpoints share, on the Store: the notice's clock (tick), the views of notices, works, models and
 * businesses as the app's entities read them (Notice, VModelWork, VNoticeJob, VUser_Model, VUser_Business), the
 * searches and lists, and the profile update. The employment states are the names of CommonDef.EmployState.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

final class Notices {

	/** A model's application waiting for the business. */
	static final Set<String> REQUESTED = set("request", "request_invite", "request_select");
	/** A model hired on the job (still working on it, or done). */
	static final Set<String> EMPLOYED = set("employ", "employ_model_request_cancel", "employ_business_request_cancel",
			"employ_model_refuse_cancel", "employ_business_refuse_cancel", "employ_complain", "finish_unpay", "finish_pay");
	/** A hired model whose work is not settled yet (either side may still cancel it). */
	static final Set<String> HIRED = set("employ", "employ_model_request_cancel", "employ_business_request_cancel",
			"employ_model_refuse_cancel", "employ_business_refuse_cancel", "employ_complain");
	/** From these a model may apply (again) for the job. */
	static final Set<String> CAN_APPLY = set("invite", "refuse_invite", "cancel_request", "refuse_employ", "cancel_employ",
			"cancel_employ_by_model");
	/** Notice states after the work started: evaluations and complaints are possible. */
	static final Set<String> AFTER_START = set("working", "wait_pay", "pay_offline", "pay_later", "finish");
	/** Notice states in which the work is over and the models are to be paid. */
	static final Set<String> TO_PAY = set("wait_pay", "pay_offline", "pay_later");
	/** Notice states only the owner sees (not yet public). */
	static final Set<String> OWNER_ONLY = set("prepare", "refuse");
	/** Invitations a business may send for one notice (Notice.InviteTotalNum). */
	static final int INVITES_PER_NOTICE = 20;
	/** Page size of searches when the request names none. */
	static final int PAGE = 20;
	/** Page size of time-cursor lists when the request names none. */
	static final int LIST = 100;

	/** Fields of a stored notice that only its owner sees (or nobody: Deleted). */
	private static final Set<String> OWNER_FIELDS = set("NMemo", "NAlarmTime", "Deleted");
	/** The NoticeEmploy fields a model sees of their own employment on a job. */
	private static final String[] EMPLOY_FIELDS = {"EmployState", "RequestTime", "EmployTime", "AlarmTime", "Memo",
			"CancelReason", "PayMoney", "PayTime"};
	/** What a business profile or a notice shows of its business. */
	private static final String[] STAR_FIELDS = {"Star1", "Star2", "Star3", "Star4", "Star5", "Punctual", "PunctualCount"};

	private Notices() {
	}

	static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	/** Registers an endpoint that first brings the notices up to the clock (see tick). */
	static void route(Map<String, Endpoint> routes, String path, Endpoint endpoint) {
		routes.put(path, call -> {
			tick(call.store);
			return endpoint.handle(call);
		});
	}

	// ---------------------------------------------------------------- callers

	static long id(JsonObject user) {
		return Store.l(user, "UserID");
	}

	static Long idOrNull(JsonObject user) {
		return user == null ? null : Store.l(user, "UserID");
	}

	/** The caller of a model/* endpoint: a logged-in model (403 for other roles). */
	static JsonObject requireModel(Call call) {
		JsonObject user = call.requireUser();
		if (!"model".equals(Store.s(user, "Role"))) {
			throw new Failure(403, "该功能仅对艺人开放");
		}
		return user;
	}

	/** The caller of a business/* endpoint: a logged-in business or fans user (403 for models). */
	static JsonObject requireBusiness(Call call) {
		JsonObject user = call.requireUser();
		String role = Store.s(user, "Role");
		if (!"business".equals(role) && !"fans".equals(role)) {
			throw new Failure(403, "该功能仅对商家开放");
		}
		return user;
	}

	// ---------------------------------------------------------------- lookups

	/** The notice (404 when unknown or deleted). */
	static JsonObject notice(Store store, Long noticeId) {
		JsonObject n = noticeId == null ? null : store.notices.get(noticeId);
		if (n == null || Store.i(n, "Deleted") == 1) {
			throw new Failure(404, "通告不存在");
		}
		return n;
	}

	/** The notice as viewer may see it: the owner always, others not before it is published (404). */
	static JsonObject visibleNotice(Store store, Long noticeId, JsonObject viewer) {
		JsonObject n = notice(store, noticeId);
		if (OWNER_ONLY.contains(Store.s(n, "State")) && !isOwner(n, viewer)) {
			throw new Failure(404, "通告不存在");
		}
		return n;
	}

	/** The caller's own notice (403 for somebody else's). */
	static JsonObject ownNotice(Store store, Long noticeId, JsonObject user) {
		JsonObject n = notice(store, noticeId);
		if (!isOwner(n, user)) {
			throw new Failure(403, "这不是您的通告");
		}
		return n;
	}

	static boolean isOwner(JsonObject notice, JsonObject user) {
		return user != null && Store.l(notice, "UserRef") == id(user);
	}

	static List<JsonObject> jobs(JsonObject notice) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonElement jobs = notice.get("Jobs");
		if (jobs != null && jobs.isJsonArray()) {
			for (JsonElement j : jobs.getAsJsonArray()) {
				list.add(j.getAsJsonObject());
			}
		}
		return list;
	}

	/** {notice, job} of a JobID (404 when unknown). */
	static JsonObject[] job(Store store, Long jobId) {
		if (jobId != null) {
			for (JsonObject n : store.notices.values()) {
				for (JsonObject j : jobs(n)) {
					if (Store.l(j, "JobID") == jobId && Store.i(n, "Deleted") != 1) {
						return new JsonObject[] {n, j};
					}
				}
			}
		}
		throw new Failure(404, "职位不存在");
	}

	static JsonObject jobOf(JsonObject notice, long jobId) {
		for (JsonObject j : jobs(notice)) {
			if (Store.l(j, "JobID") == jobId) {
				return j;
			}
		}
		return null;
	}

	static List<JsonObject> employsOf(Store store, long noticeId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject e : store.employs.values()) {
			if (Store.l(e, "NoticeRef") == noticeId) {
				list.add(e);
			}
		}
		return list;
	}

	/** The model's employment in a notice that matters most: hired before applied before any other (latest). */
	static JsonObject employInNotice(Store store, long noticeId, long modelId) {
		JsonObject best = null;
		int bestRank = -1;
		for (JsonObject e : employsOf(store, noticeId)) {
			if (Store.l(e, "ModelID") != modelId) {
				continue;
			}
			String state = Store.s(e, "EmployState");
			int rank = EMPLOYED.contains(state) ? 3 : REQUESTED.contains(state) ? 2 : "invite".equals(state) ? 1 : 0;
			if (rank >= bestRank) {
				best = e;
				bestRank = rank;
			}
		}
		return best;
	}

	static int count(Store store, long noticeId, Long jobId, Set<String> states) {
		int n = 0;
		for (JsonObject e : employsOf(store, noticeId)) {
			if ((jobId == null || Store.l(e, "JobRef") == jobId) && states.contains(Store.s(e, "EmployState"))) {
				n++;
			}
		}
		return n;
	}

	// ---------------------------------------------------------------- the clock and changes

	/** Marks a notice changed (its Anchor, which the app's checkNoticeUpdate compares). */
	static void touch(Store store, JsonObject notice) {
		notice.addProperty("Anchor", store.now());
	}

	static void setState(Store store, JsonObject employ, String state) {
		employ.addProperty("EmployState", state);
		JsonObject n = store.notices.get(Store.l(employ, "NoticeRef"));
		if (n != null) {
			touch(store, n);
		}
	}

	/**
	 * Brings the notices up to the clock, as the real server's timer did: employ|lock -> working at StartTime (the
	 * applications still open become refuse_employ), working -> wait_pay at EndTime, and a wait_pay|pay_offline|pay_later
	 * notice none of whose employments waits for pay any more finishes through OrderEndpoints.finishNotice (which
	 * also gives the deposit left back to the business).
	 */
	static void tick(Store store) {
		long now = System.currentTimeMillis();
		for (JsonObject n : store.notices.values()) {
			if (Store.i(n, "Deleted") == 1) {
				continue;
			}
			long id = Store.l(n, "NoticeID");
			String state = Store.s(n, "State");
			if (("employ".equals(state) || "lock".equals(state)) && n.has("StartTime") && Store.l(n, "StartTime") <= now) {
				state = "working";
				n.addProperty("State", state);
				for (JsonObject e : employsOf(store, id)) {
					if (REQUESTED.contains(Store.s(e, "EmployState"))) {
						e.addProperty("EmployState", "refuse_employ");
					}
				}
				touch(store, n);
			}
			if ("working".equals(state) && n.has("EndTime") && Store.l(n, "EndTime") <= now) {
				state = "wait_pay";
				n.addProperty("State", state);
				touch(store, n);
			}
			if (TO_PAY.contains(state) && OrderEndpoints.finishNotice(store, n)) {
				touch(store, n);
			}
		}
	}

	// ---------------------------------------------------------------- views

	/** The counters of a notice the app shows (all present: the app unboxes them). */
	static void counts(Store store, JsonObject notice, JsonObject v) {
		long id = Store.l(notice, "NoticeID");
		int invites = 0;
		for (JsonObject e : employsOf(store, id)) {
			if (e.has("InviteTime")) {
				invites++;
			}
		}
		int need = 0;
		for (JsonObject j : jobs(notice)) {
			need += Store.i(j, "JobNumber");
		}
		v.addProperty("InviteNum", invites);
		v.addProperty("InviteTotalNum", notice.has("InviteTotalNum") ? Store.i(notice, "InviteTotalNum") : INVITES_PER_NOTICE);
		v.addProperty("RequestNum", count(store, id, null, REQUESTED));
		v.addProperty("SelectNum", count(store, id, null, set("request_select")));
		v.addProperty("EmployNum", count(store, id, null, EMPLOYED));
		v.addProperty("PayNum", count(store, id, null, set("finish_pay")));
		v.addProperty("UnpayNum", count(store, id, null, set("finish_unpay")));
		v.addProperty("NeedNum", need);
	}

	/**
	 * Notice as viewer sees it: counters, user (VUser_Business), Jobs; the owner also gets Jobs[].models (every
	 * model with an employment on the job, as VUser_Model with EmployState, JobID, BMemo, CancelReason, evaluate),
	 * modelEvaluateList (the models' evaluations of the notice) and noticeEvaluateList (the owner's of the models);
	 * a model gets its own employment on each job, EmployState/JobID of its main one, noticeEvaluate (its own
	 * evaluation of the notice) and modelEvaluate (the business's evaluation of it).
	 */
	static JsonObject noticeView(Store store, JsonObject notice, JsonObject viewer) {
		Long viewerId = idOrNull(viewer);
		boolean own = isOwner(notice, viewer);
		long noticeId = Store.l(notice, "NoticeID");
		long ownerId = Store.l(notice, "UserRef");
		JsonObject v = new JsonObject();
		for (Map.Entry<String, JsonElement> e : notice.entrySet()) {
			if (!"Jobs".equals(e.getKey()) && (own ? !"Deleted".equals(e.getKey()) : !OWNER_FIELDS.contains(e.getKey()))) {
				v.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		v.addProperty("NoticeRef", noticeId);
		counts(store, notice, v);
		JsonObject business = store.users.get(ownerId);
		if (business != null) {
			v.add("user", businessView(store, business, viewerId));
		}
		JsonArray jobs = new JsonArray();
		for (JsonObject job : jobs(notice)) {
			JsonObject jv = job.deepCopy();
			long jobId = Store.l(job, "JobID");
			if (own) {
				JsonArray models = new JsonArray();
				for (JsonObject e : employsOf(store, noticeId)) {
					JsonObject model = store.users.get(Store.l(e, "ModelID"));
					if (Store.l(e, "JobRef") == jobId && model != null) {
						models.add(applicantView(store, notice, e, model, viewerId));
					}
				}
				jv.add("models", models);
			} else if (viewerId != null) {
				JsonObject e = store.employ(jobId, viewerId);
				if (e != null) {
					copy(e, jv, EMPLOY_FIELDS);
				}
			}
			jobs.add(jv);
		}
		v.add("Jobs", jobs);
		if (own) {
			JsonArray byModels = new JsonArray();
			JsonArray byOwner = new JsonArray();
			for (JsonObject ev : store.evaluates.values()) {
				if (Store.l(ev, "NoticeRef") == noticeId) {
					(Store.l(ev, "SrcUserID") == ownerId ? byOwner : byModels).add(evaluationView(store, ev));
				}
			}
			v.add("modelEvaluateList", byModels);
			v.add("noticeEvaluateList", byOwner);
		} else if (viewerId != null) {
			JsonObject e = employInNotice(store, noticeId, viewerId);
			if (e != null) {
				v.addProperty("EmployState", Store.s(e, "EmployState"));
				v.addProperty("JobID", Store.l(e, "JobRef"));
			}
			JsonObject mine = evaluation(store, noticeId, viewerId, ownerId);
			if (mine != null) {
				v.add("noticeEvaluate", evaluationView(store, mine));
			}
			JsonObject ofMe = evaluation(store, noticeId, ownerId, viewerId);
			if (ofMe != null) {
				v.add("modelEvaluate", evaluationView(store, ofMe));
			}
		}
		if (viewerId != null) {
			JsonArray mine = new JsonArray();
			JsonArray others = new JsonArray();
			for (JsonObject c : store.complains.values()) {
				if (Store.l(c, "NoticeRef") == noticeId && Store.l(c, "SrcUserID") == viewerId) {
					mine.add(c.deepCopy());
				} else if (Store.l(c, "NoticeRef") == noticeId && Store.l(c, "DesUserID") == viewerId) {
					others.add(c.deepCopy());
				}
			}
			v.add("Complains", mine);
			v.add("ComplainsByOthers", others);
		}
		return v;
	}

	/**
	 * VModelWork: a model's employment shown as the notice flattened with its job and the employment (EmployState,
	 * JobID, AlarmTime, Memo ...) and the business's NickName/HeadImg; the memo, alarm and the business's phone only
	 * for the model themself.
	 */
	static JsonObject workView(Store store, JsonObject notice, JsonObject employ, JsonObject viewer) {
		long modelId = Store.l(employ, "ModelID");
		boolean self = viewer != null && id(viewer) == modelId;
		JsonObject v = noticeView(store, notice, self ? viewer : null);
		JsonObject job = jobOf(notice, Store.l(employ, "JobRef"));
		if (job != null) {
			for (Map.Entry<String, JsonElement> e : job.entrySet()) {
				if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject()) {
					v.add(e.getKey(), e.getValue().deepCopy());
				}
			}
		}
		copy(employ, v, self ? EMPLOY_FIELDS : new String[] {"EmployState", "RequestTime", "EmployTime"});
		v.addProperty("JobID", Store.l(employ, "JobRef"));
		v.addProperty("ModelID", modelId);
		JsonObject business = store.users.get(Store.l(notice, "UserRef"));
		if (business != null) {
			copy(business, v, new String[] {"NickName", "HeadImg", "HeadImgSquare"});
			if (self && EMPLOYED.contains(Store.s(employ, "EmployState"))) {
				copy(business, v, new String[] {"Phone"});
			}
		}
		return v;
	}

	/** VUser_Model of an applicant/hired model on the owner's notice. */
	static JsonObject applicantView(Store store, JsonObject notice, JsonObject employ, JsonObject model, Long viewerId) {
		JsonObject v = modelCard(store, model, viewerId);
		v.addProperty("EmployState", Store.s(employ, "EmployState"));
		v.addProperty("JobID", Store.l(employ, "JobRef"));
		copy(employ, v, new String[] {"BMemo", "CancelReason", "PayMoney"});
		JsonObject job = jobOf(notice, Store.l(employ, "JobRef"));
		if (job != null && HIRED.contains(Store.s(employ, "EmployState")) && job.has("JobMoney")) {
			v.addProperty("NeedPayMoney", Store.l(job, "JobMoney"));
		}
		JsonObject ev = evaluation(store, Store.l(notice, "NoticeID"), Store.l(notice, "UserRef"), id(model));
		if (ev != null) {
			v.add("evaluate", evaluationView(store, ev));
		}
		return v;
	}

	/**
	 * VUser_Model in lists: the public model with isFriend, its latest photos (Albums, at most 4) and the counters of
	 * common/getModelDetailWithAlbums (NoticeNum notices taken part in, WorkNum finished jobs, MoneyNum money received).
	 */
	static JsonObject modelCard(Store store, JsonObject model, Long viewerId) {
		JsonObject v = viewerId != null && viewerId == id(model) ? store.ownUser(model) : store.modelView(model, viewerId);
		if (!v.has("isFriend")) {
			v.addProperty("isFriend", viewerId != null && store.follows(viewerId, id(model)) ? 1 : 0);
		}
		starDefaults(v);
		Set<Long> notices = new HashSet<Long>();
		long works = 0;
		long money = 0;
		for (JsonObject e : store.employs.values()) {
			String state = Store.s(e, "EmployState");
			if (Store.l(e, "ModelID") != id(model) || !EMPLOYED.contains(state)) {
				continue;
			}
			notices.add(Store.l(e, "NoticeRef"));
			works += state.startsWith("finish") ? 1 : 0;
			money += "finish_pay".equals(state) ? Store.l(e, "PayMoney") : 0;
		}
		v.addProperty("NoticeNum", (long) notices.size());
		v.addProperty("WorkNum", works);
		v.addProperty("MoneyNum", money);
		v.add("Albums", albumsOf(store, id(model), null, null, 4));
		return v;
	}

	/**
	 * The full VUser_Model of a profile (Sets, Albums, Evaluates, counters): common/getModelDetailWithAlbums's answer
	 * for the model (the request's UserID is set to it).
	 */
	static JsonObject modelDetail(Call call, JsonObject model) {
		call.req.addProperty("UserID", id(model));
		return CommonEndpoints.getModelDetailWithAlbums(call);
	}

	/** VUser_Business: the public (or own) user with isFriend, NoticeNum, MoneyNum, LastNoticeTitle. */
	static JsonObject businessView(Store store, JsonObject business, Long viewerId) {
		long bid = id(business);
		JsonObject v = viewerId != null && viewerId == bid ? store.ownUser(business) : store.publicUser(business);
		v.addProperty("isFriend", viewerId != null && store.follows(viewerId, bid) ? 1 : 0);
		starDefaults(v);
		long notices = 0;
		long money = 0;
		JsonObject last = null;
		for (JsonObject n : store.notices.values()) {
			String state = Store.s(n, "State");
			if (Store.l(n, "UserRef") != bid || Store.i(n, "Deleted") == 1 || OWNER_ONLY.contains(state)) {
				continue;
			}
			if (!"cancel".equals(state)) {
				notices++;
			}
			if (last == null || Store.l(n, "CreateTime") > Store.l(last, "CreateTime")) {
				last = n;
			}
			for (JsonObject e : employsOf(store, Store.l(n, "NoticeID"))) {
				if ("finish_pay".equals(Store.s(e, "EmployState"))) {
					money += Store.l(e, "PayMoney");
				}
			}
		}
		v.addProperty("NoticeNum", notices);
		v.addProperty("MoneyNum", money);
		if (last != null && last.has("Title")) {
			v.addProperty("LastNoticeTitle", Store.s(last, "Title"));
		}
		return v;
	}

	/** The answer of a profile of any user by role: VUser_Model for models, VUser_Business for businesses and fans. */
	static JsonObject userDetail(Call call, JsonObject user, JsonObject viewer) {
		return "model".equals(Store.s(user, "Role")) ? modelDetail(call, user) : Backend.ok(businessView(call.store, user, idOrNull(viewer)));
	}

	private static void starDefaults(JsonObject v) {
		if (!v.has("UStar")) {
			v.addProperty("UStar", 0f);
		}
		for (String f : STAR_FIELDS) {
			if (!v.has(f)) {
				v.addProperty(f, 0);
			}
		}
		if (!v.has("Vip")) {
			v.addProperty("Vip", 0);
		}
	}

	static void copy(JsonObject from, JsonObject to, String[] fields) {
		for (String f : fields) {
			JsonElement e = from.get(f);
			if (e != null && !e.isJsonNull()) {
				to.add(f, e.deepCopy());
			}
		}
	}

	// ---------------------------------------------------------------- albums and evaluations (read only here)

	/**
	 * A user's UserAlbums newest first (removed/failed ones left out): typePrefix "credit" takes credit, credit_photo,
	 * credit_video (likewise rular, photo, video, model_card); null takes all but model cards; time = CreateTime cursor.
	 */
	static JsonArray albumsOf(Store store, long userId, String typePrefix, Long time, int count) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject a : store.albums.values()) {
			String type = Store.s(a, "AlbumsType");
			String state = Store.s(a, "AlbumsState");
			if (Store.l(a, "UserID") != userId || type == null || "remove".equals(state) || "fail".equals(state)
					|| "refuse".equals(state) || (typePrefix == null ? "model_card".equals(type) : !type.startsWith(typePrefix))
					|| (time != null && time > 0 && Store.l(a, "CreateTime") >= time)) {
				continue;
			}
			list.add(a);
		}
		list.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		JsonArray out = new JsonArray();
		for (JsonObject a : list.subList(0, Math.min(count, list.size()))) {
			out.add(a.deepCopy());
		}
		return out;
	}

	/** A user's album sets newest first as common/* shows them (CommonEndpoints.setView), at most count. */
	static JsonArray setsOf(Store store, long userId, Long viewerId, int count) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject set : store.albumSets.values()) {
			if (Store.l(set, "UserID") == userId) {
				list.add(set);
			}
		}
		list.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		JsonArray out = new JsonArray();
		for (JsonObject set : list.subList(0, Math.min(count, list.size()))) {
			out.add(CommonEndpoints.setView(store, set, viewerId));
		}
		return out;
	}

	/** The evaluation srcId wrote about desId on a notice, or null. */
	static JsonObject evaluation(Store store, long noticeId, long srcId, long desId) {
		for (JsonObject ev : store.evaluates.values()) {
			if (Store.l(ev, "NoticeRef") == noticeId && Store.l(ev, "SrcUserID") == srcId && Store.l(ev, "DesUserID") == desId) {
				return ev;
			}
		}
		return null;
	}

	/** NoticeEvaluate with the writer's NickName, HeadImg ... as they are now. */
	static JsonObject evaluationView(Store store, JsonObject ev) {
		JsonObject v = ev.deepCopy();
		JsonObject src = store.users.get(Store.l(ev, "SrcUserID"));
		if (src != null) {
			copy(src, v, new String[] {"NickName", "HeadImg", "HeadImgSrc", "HeadImgSquare", "Vip"});
		}
		return v;
	}

	/** The evaluations a user received, newest first. */
	static JsonArray evaluatesOf(Store store, long userId, int offset, int count) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject ev : store.evaluates.values()) {
			if (Store.l(ev, "DesUserID") == userId) {
				list.add(ev);
			}
		}
		list.sort((x, y) -> Long.compare(Store.l(y, "Time"), Store.l(x, "Time")));
		JsonArray out = new JsonArray();
		for (int k = Math.max(offset, 0); k < list.size() && k < offset + count; k++) {
			out.add(evaluationView(store, list.get(k)));
		}
		return out;
	}

	/**
	 * Writes srcId's evaluation of desId on a notice (one each) and updates desId's UStar, Star1..5, Punctual
	 * (punctual count) and PunctualCount (number of evaluations); for an evaluation of the business, the notice's
	 * NStar and Star1..5 too.
	 */
	static JsonObject evaluate(Store store, JsonObject notice, long srcId, long desId, Integer score, Integer punctual,
			String comment) {
		long noticeId = Store.l(notice, "NoticeID");
		if (score == null || score < 1 || score > 5) {
			throw new Failure(400, "请选择评分");
		}
		if (evaluation(store, noticeId, srcId, desId) != null) {
			throw new Failure(400, "您已经评价过了");
		}
		JsonObject ev = new JsonObject();
		ev.addProperty("ID", store.nextId("evaluates"));
		ev.addProperty("NoticeRef", noticeId);
		ev.addProperty("SrcUserID", srcId);
		ev.addProperty("DesUserID", desId);
		ev.addProperty("Score", score);
		if (punctual != null) {
			ev.addProperty("Punctual", punctual);
		}
		if (comment != null) {
			ev.addProperty("Comment", comment);
		}
		ev.addProperty("Time", store.now());
		store.evaluates.put(Store.l(ev, "ID"), ev);
		JsonObject des = store.users.get(desId);
		if (des != null) {
			addStar(des, score, "UStar");
			des.addProperty("PunctualCount", Store.i(des, "PunctualCount") + 1);
			if (punctual != null && punctual == 1) {
				des.addProperty("Punctual", Store.i(des, "Punctual") + 1);
			}
		}
		if (desId == Store.l(notice, "UserRef")) {
			addStar(notice, score, "NStar");
		}
		touch(store, notice);
		return ev;
	}

	private static void addStar(JsonObject o, int score, String average) {
		o.addProperty("Star" + score, Store.i(o, "Star" + score) + 1);
		int total = 0;
		int sum = 0;
		for (int k = 1; k <= 5; k++) {
			total += Store.i(o, "Star" + k);
			sum += k * Store.i(o, "Star" + k);
		}
		o.addProperty(average, total == 0 ? 0f : (float) sum / total);
	}

	// ---------------------------------------------------------------- lists

	/** Newest first by CreateTime, the ones before the cursor time (>0), at most count. */
	static List<JsonObject> page(List<JsonObject> list, Long time, Integer count, int byDefault) {
		list.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		List<JsonObject> out = new ArrayList<JsonObject>();
		int limit = count == null || count <= 0 ? byDefault : count;
		for (JsonObject o : list) {
			if (out.size() >= limit) {
				break;
			}
			if (time == null || time <= 0 || Store.l(o, "CreateTime") < time) {
				out.add(o);
			}
		}
		return out;
	}

	/** A business's notices others may see (published or done), newest first: body List<Notice>, count. */
	static JsonObject businessNotices(Call call, JsonObject viewer) {
		Long userId = call.lng("UserID");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject n : call.store.notices.values()) {
			if (userId != null && Store.l(n, "UserRef") == userId && Store.i(n, "Deleted") != 1
					&& (!OWNER_ONLY.contains(Store.s(n, "State")) || isOwner(n, viewer))) {
				list.add(n);
			}
		}
		int total = list.size();
		JsonArray body = new JsonArray();
		for (JsonObject n : page(list, call.lng("time"), call.integer("count"), LIST)) {
			body.add(noticeView(call.store, n, viewer));
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) total);
		return resp;
	}

	/**
	 * A model's schedule (UserID): the works it was hired for, as VModelWork, newest notice first; calendar = the
	 * model's own availability {"<dayMillis>": state} (user/updateCalendar) as a JSON string; count.
	 */
	static JsonObject modelNotices(Call call, JsonObject viewer) {
		Long modelId = call.lng("UserID");
		if (modelId == null && viewer != null) {
			modelId = id(viewer);
		}
		JsonObject model = modelId == null ? null : call.store.users.get(modelId);
		if (model == null) {
			throw new Failure(404, "用户不存在");
		}
		List<JsonObject> works = new ArrayList<JsonObject>();
		for (JsonObject e : call.store.employs.values()) {
			JsonObject n = call.store.notices.get(Store.l(e, "NoticeRef"));
			if (Store.l(e, "ModelID") == modelId && EMPLOYED.contains(Store.s(e, "EmployState")) && n != null
					&& Store.i(n, "Deleted") != 1) {
				JsonObject w = workView(call.store, n, e, viewer);
				works.add(w);
			}
		}
		int total = works.size();
		JsonArray body = new JsonArray();
		for (JsonObject w : page(works, call.lng("time"), call.integer("count"), LIST)) {
			body.add(w);
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("calendar", calendar(call.store, modelId).toString());
		resp.addProperty("count", (long) total);
		return resp;
	}

	static JsonObject calendar(Store store, long userId) {
		JsonObject c = store.calendars.get(userId);
		return c == null ? new JsonObject() : c;
	}

	// ---------------------------------------------------------------- searches

	/**
	 * FindNoticeRequest {keyword, sex, city, type (several, space separated), subType, money_min, money_max (fen),
	 * sortType CreateTime|StartTime|JobMoney, offset, count}: the published notices' jobs as VNoticeJob.
	 */
	static JsonArray findNotices(Call call, Long viewerId) {
		Store store = call.store;
		String keyword = call.text("keyword");
		String sex = call.text("sex");
		String city = call.text("city");
		String type = call.text("type");
		String subType = call.text("subType");
		Integer moneyMin = call.integer("money_min");
		Integer moneyMax = call.integer("money_max");
		String sort = call.text("sortType");
		Set<String> types = type == null ? null : new HashSet<String>(Arrays.asList(type.split("\\s+")));
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonObject n : store.notices.values()) {
			if (!Store.isPublished(n) || Store.i(n, "Deleted") == 1
					|| (city != null && !sameCity(city, Store.s(n, "City")))
					|| (types != null && !types.contains(Store.s(n, "Type")) && !types.contains(Store.s(n, "SubType")))
					|| (subType != null && !subType.equals(Store.s(n, "SubType")))
					|| (keyword != null && !matches(keyword, n, store.users.get(Store.l(n, "UserRef"))))) {
				continue;
			}
			for (JsonObject job : jobs(n)) {
				String jobSex = Store.s(job, "Sex");
				long money = Store.l(job, "JobMoney");
				if ((sex != null && ("male".equals(jobSex) || "female".equals(jobSex)) && !sex.equals(jobSex))
						|| (moneyMin != null && money < moneyMin) || (moneyMax != null && moneyMax > 0 && money > moneyMax)) {
					continue;
				}
				hits.add(store.noticeJobView(n, job, viewerId));
			}
		}
		if ("StartTime".equals(sort)) {
			hits.sort((x, y) -> Long.compare(Store.l(x, "StartTime"), Store.l(y, "StartTime")));
		} else if ("JobMoney".equals(sort)) {
			hits.sort((x, y) -> Long.compare(Store.l(y, "JobMoney"), Store.l(x, "JobMoney")));
		} else {
			hits.sort((x, y) -> Store.i(x, "TopWeight") != Store.i(y, "TopWeight")
					? Integer.compare(Store.i(y, "TopWeight"), Store.i(x, "TopWeight"))
					: Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		}
		return slice(hits, call.integer("offset"), call.integer("count"));
	}

	/** The app names a city with or without its "市" (the picker's name, or stripped), so both forms match. */
	private static boolean sameCity(String city, String other) {
		return other != null && city.replaceAll("市$", "").equals(other.replaceAll("市$", ""));
	}

	private static boolean matches(String keyword, JsonObject n, JsonObject business) {
		for (String f : new String[] {"Title", "Content", "Type", "SubType", "City", "Town", "Address", "WorkPlace"}) {
			String s = Store.s(n, f);
			if (s != null && s.contains(keyword)) {
				return true;
			}
		}
		return business != null && Store.s(business, "NickName") != null && Store.s(business, "NickName").contains(keyword);
	}

	/**
	 * FindModelRequest {keyword, sex, city, labelType, labelStyle (in UserLabel), cup, leg (min), height_min,
	 * height_max, sortType UStar|CreateTime, offset, count}: VUser_Model cards (withSets: with their album sets).
	 */
	static JsonArray findModels(Call call, Long viewerId, boolean withSets) {
		Store store = call.store;
		String keyword = call.text("keyword");
		String sex = call.text("sex");
		String city = call.text("city");
		String cup = call.text("cup");
		Integer leg = call.integer("leg");
		Integer heightMin = call.integer("height_min");
		Integer heightMax = call.integer("height_max");
		String sort = call.text("sortType");
		List<String> labels = new ArrayList<String>();
		for (String f : new String[] {"labelType", "labelStyle"}) {
			if (call.text(f) != null) {
				labels.add(call.text(f));
			}
		}
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonObject u : store.users.values()) {
			String label = Store.s(u, "UserLabel");
			if (!"model".equals(Store.s(u, "Role")) || "disable".equals(Store.s(u, "UserState"))
					|| (sex != null && !sex.equals(Store.s(u, "Sex"))) || (city != null && !sameCity(city, Store.s(u, "City")))
					|| (cup != null && !cup.equals(Store.s(u, "Cup"))) || (leg != null && Store.i(u, "Leg") < leg)
					|| (heightMin != null && Store.i(u, "Height") < heightMin)
					|| (heightMax != null && heightMax > 0 && Store.i(u, "Height") > heightMax)
					|| (keyword != null && !userMatches(keyword, u, "NickName", "UserLabel", "City", "Introduction", "Signature"))) {
				continue;
			}
			boolean labelled = true;
			for (String l : labels) {
				labelled &= label != null && label.contains(l);
			}
			if (labelled) {
				hits.add(u);
			}
		}
		if ("UStar".equals(sort)) {
			hits.sort((x, y) -> Float.compare(star(y), star(x)));
		} else if ("CreateTime".equals(sort)) {
			hits.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		} else {
			hits.sort((x, y) -> Store.i(x, "TopWeight") != Store.i(y, "TopWeight")
					? Integer.compare(Store.i(y, "TopWeight"), Store.i(x, "TopWeight"))
					: Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		}
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject u : hits) {
			JsonObject v = modelCard(store, u, viewerId);
			if (withSets) {
				v.add("Sets", setsOf(store, id(u), viewerId, 3));
			}
			views.add(v);
		}
		return slice(views, call.integer("offset"), call.integer("count"));
	}

	/** FindBusinessRequest {keyword, city, sex, offset, count}: VUser_Business of the businesses. */
	static JsonArray findBusinesses(Call call, Long viewerId) {
		String keyword = call.text("keyword");
		String sex = call.text("sex");
		String city = call.text("city");
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject u : call.store.users.values()) {
			if ("business".equals(Store.s(u, "Role")) && !"disable".equals(Store.s(u, "UserState"))
					&& (sex == null || sex.equals(Store.s(u, "Sex"))) && (city == null || city.equals(Store.s(u, "City")))
					&& (keyword == null || userMatches(keyword, u, "NickName", "CompanyName", "ShopName", "UserLabel", "City"))) {
				views.add(businessView(call.store, u, viewerId));
			}
		}
		views.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		return slice(views, call.integer("offset"), call.integer("count"));
	}

	private static boolean userMatches(String keyword, JsonObject u, String... fields) {
		for (String f : fields) {
			String s = Store.s(u, f);
			if (s != null && s.contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private static float star(JsonObject u) {
		JsonElement e = u.get("UStar");
		return e == null || e.isJsonNull() ? 0f : e.getAsFloat();
	}

	static JsonArray slice(List<JsonObject> list, Integer offset, Integer count) {
		int from = offset == null || offset < 0 ? 0 : offset;
		int n = count == null || count <= 0 ? PAGE : count;
		JsonArray out = new JsonArray();
		for (int k = from; k < list.size() && k < from + n; k++) {
			out.add(list.get(k));
		}
		return out;
	}

	// ---------------------------------------------------------------- home pages of the older app screens

	/** Models with a TopWeight (the promoted ones), heaviest first. */
	static List<JsonObject> topModels(Store store) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject u : store.users.values()) {
			if ("model".equals(Store.s(u, "Role")) && !"disable".equals(Store.s(u, "UserState")) && Store.i(u, "TopWeight") > 0) {
				list.add(u);
			}
		}
		list.sort((x, y) -> Integer.compare(Store.i(y, "TopWeight"), Store.i(x, "TopWeight")));
		return list;
	}

	/** TopModel: a promoted model as the Top* lists carry it. */
	static JsonObject topModel(Store store, JsonObject model, String category, int index) {
		JsonObject v = store.publicUser(model);
		v.addProperty("ID", id(model));
		v.addProperty("UserRef", id(model));
		if (category != null) {
			v.addProperty("Category", category);
		}
		v.addProperty("Index", index);
		v.addProperty("State", "publish");
		return v;
	}

	/**
	 * The legacy home (guest|model|business/getFirstPage_v3, getFirstPageModels): no banners (nothing creates
	 * them), top_models/hot_models/star_models = the promoted models, random_models = the other models shuffled,
	 * notices (TopNotice) and jobs (VNoticeJob) of the published notices, counts; anchor = the newest published NoticeID.
	 */
	static JsonObject firstPageV3(Call call, JsonObject viewer, String role) {
		Store store = call.store;
		Long viewerId = idOrNull(viewer);
		JsonObject body = new JsonObject();
		body.add("banners", new JsonArray());
		body.add("banners_notice", new JsonArray());
		JsonArray top = new JsonArray();
		JsonArray hot = new JsonArray();
		List<JsonObject> promoted = topModels(store);
		for (int k = 0; k < promoted.size(); k++) {
			top.add(modelCard(store, promoted.get(k), viewerId));
			hot.add(topModel(store, promoted.get(k), role + "_hot_model", k));
		}
		body.add("top_models", top);
		body.add("hot_models", hot);
		if ("business".equals(role)) {
			body.add("star_models", hot.deepCopy());
		}
		if ("model".equals(role)) {
			body.add("models", hot.deepCopy());
		}
		List<JsonObject> others = new ArrayList<JsonObject>();
		int modelCount = 0;
		for (JsonObject u : store.users.values()) {
			if ("model".equals(Store.s(u, "Role")) && !"disable".equals(Store.s(u, "UserState"))) {
				modelCount++;
				if (Store.i(u, "TopWeight") <= 0) {
					others.add(u);
				}
			}
		}
		Collections.shuffle(others);
		JsonArray random = new JsonArray();
		for (JsonObject u : others.subList(0, Math.min(CommonEndpoints.HOME_MODELS, others.size()))) {
			random.add(modelCard(store, u, viewerId));
		}
		body.add("random_models", random);
		List<JsonObject> published = new ArrayList<JsonObject>();
		for (JsonObject n : store.notices.values()) {
			if (Store.isPublished(n) && Store.i(n, "Deleted") != 1) {
				published.add(n);
			}
		}
		published.sort((x, y) -> Long.compare(Store.l(y, "CreateTime"), Store.l(x, "CreateTime")));
		long anchor = call.lng("anchor") == null ? 0 : call.lng("anchor");
		JsonArray topNotices = new JsonArray();
		JsonArray jobs = new JsonArray();
		for (JsonObject n : published.subList(0, Math.min(CommonEndpoints.HOME_NOTICES, published.size()))) {
			JsonObject t = new JsonObject();
			for (Map.Entry<String, JsonElement> e : n.entrySet()) {
				if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject() && !OWNER_FIELDS.contains(e.getKey())) {
					t.add(e.getKey(), e.getValue().deepCopy());
				}
			}
			t.addProperty("ID", Store.l(n, "NoticeID"));
			t.addProperty("TopState", "publish");
			topNotices.add(t);
			for (JsonObject job : jobs(n)) {
				jobs.add(store.noticeJobView(n, job, viewerId));
			}
		}
		for (JsonObject n : published) {
			anchor = Math.max(anchor, Store.l(n, "NoticeID"));
		}
		if ("model".equals(role)) {
			body.add("notices", topNotices);
			body.add("jobs", jobs);
		}
		body.addProperty("model_count", modelCount);
		body.addProperty("notice_count", published.size());
		JsonObject resp = Backend.ok(body);
		resp.addProperty("anchor", anchor);
		return resp;
	}

	/** GetCategoryModelsRequest {Category}: the promoted models as TopModel for the *_hot_model/*_star_model categories. */
	static JsonObject categoryModels(Call call) {
		String category = call.text("Category");
		JsonArray body = new JsonArray();
		if (category != null && (category.endsWith("_hot_model") || category.endsWith("_star_model"))) {
			List<JsonObject> promoted = topModels(call.store);
			for (int k = 0; k < promoted.size(); k++) {
				body.add(topModel(call.store, promoted.get(k), category, k));
			}
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) body.size());
		return resp;
	}

	/** GetBannerDetailRequest {ID}: the operator's TopBanner (Store.banners; nothing in the app creates one). */
	static JsonObject bannerDetail(Call call) {
		Long id = call.lng("ID");
		JsonObject banner = id == null ? null : call.store.banners.get(id);
		if (banner == null) {
			throw new Failure(404, "广告不存在");
		}
		return Backend.ok(banner.deepCopy());
	}

	// ---------------------------------------------------------------- the caller's own data

	/** User fields the user may not set through model|business/updateUserInfo (the server's, the admins', other endpoints'). */
	private static final Set<String> NOT_EDITABLE = set("token", "UserID", "Role", "RolesId", "RoleReason", "RoleState",
			"RoleTime", "Phone", "Passsword", "PayPassword", "DoubleRole", "Vip", "Level", "MLevel", "SLevel", "TopWeight",
			"CreateTime", "FansNum", "FavNum", "IntroducerID", "RularAlbumsNum", "CertAlbumsNum", "CompanyCertMsg",
			"CompanyCertTime", "CompanyCertUser", "AgentCertTime", "AgentCertUser", "CertUser", "CertTime", "CertMsg",
			"OrderCertUser", "OrderCertTime", "IdentityCertTime", "IdentityCertUser", "IdentityMsg", "UserState",
			"ForbidStartTime", "ForbidEndTime", "IMToken", "FirstLoginTime", "AgentUsers", "UStar", "Star1", "Star2",
			"Star3", "Star4", "Star5", "Punctual", "PunctualCount", "Albums", "Sets", "Evaluates", "evaluate", "isFriend",
			"isSelected", "Index", "NoticeNum", "WorkNum", "MoneyNum", "BMemo", "PayMoney", "NeedPayMoney", "JobID",
			"EmployState", "CancelReason", "Section", "LastNoticeTitle",
			"IdentityState", "CertState", "CompanyState", "AgentState");
	/** The certification states a user may put themself into (a request); the rest is the reviewers'. */
	private static final String[][] REQUESTABLE = {{"IdentityState", "_1request"}, {"CertState", "requestOrder"},
			{"CertState", "requestCert"}, {"CompanyState", "request"}, {"AgentState", "request"}};

	/** model|business/updateUserInfo (the whole User JSON + token): keeps every editable non-null field; body = the own user. */
	static JsonObject updateUserInfo(Call call, JsonObject user) {
		String nickName = call.text("NickName");
		if (nickName != null && !nickName.equals(Store.s(user, "NickName"))) {
			JsonObject other = call.store.userByNickName(nickName);
			if (other != null && other != user) {
				throw new Failure(400, "该昵称已被使用");
			}
		}
		for (Map.Entry<String, JsonElement> e : call.req.entrySet()) {
			if (!NOT_EDITABLE.contains(e.getKey()) && !e.getValue().isJsonNull()) {
				user.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		for (String[] r : REQUESTABLE) {
			String now = Store.s(user, r[0]);
			if (r[1].equals(call.str(r[0])) && !"_3succeed".equals(now) && !"finish".equals(now)) {
				user.addProperty(r[0], r[1]);
			}
		}
		// the app's UpdateUserInfoRequest has no IdentityState: handing in the paper number with its photo asks for the check
		if (call.text("IdentityPaperID") != null && call.text("IdentityUrl") != null
				&& !"_3succeed".equals(Store.s(user, "IdentityState"))) {
			user.addProperty("IdentityState", "_1request");
		}
		// nor has business.UpdateUserInfoRequest a CompanyState: handing in the licence's number asks for the company check
		if (call.text("CompanyLicenseCode") != null && !"finish".equals(Store.s(user, "CompanyState"))) {
			user.addProperty("CompanyState", "request");
		}
		return Backend.ok(call.store.ownUser(user));
	}

	/** *CheckNoticeUpdateRequest {NoticeID, Anchor}: the notice when it changed after Anchor, else no body. */
	static JsonObject checkNoticeUpdate(Call call, JsonObject viewer) {
		JsonObject n = visibleNotice(call.store, call.lng("NoticeID"), viewer);
		Long anchor = call.lng("Anchor");
		if (anchor != null && Store.l(n, "Anchor") <= anchor) {
			return Backend.ok((JsonElement) null);
		}
		JsonObject e = "model".equals(Store.s(viewer, "Role")) ? employInNotice(call.store, Store.l(n, "NoticeID"), id(viewer)) : null;
		return Backend.ok(e != null ? workView(call.store, n, e, viewer) : noticeView(call.store, n, viewer));
	}

	/** *SuggestionRequest {suggestion}: keeps the feedback; body Suggestion. */
	static JsonObject suggestion(Call call, JsonObject user) {
		String text = call.text("suggestion");
		if (text == null) {
			throw new Failure(400, "请输入您的意见");
		}
		JsonObject s = new JsonObject();
		s.addProperty("ID", call.store.nextId("suggestions"));
		s.addProperty("UserID", id(user));
		s.addProperty("Suggestion", text);
		s.addProperty("CreateTime", call.store.now());
		call.store.suggestions.put(Store.l(s, "ID"), s);
		return Backend.ok(s.deepCopy());
	}

	/** Removes the caller's own albums by id (model/removeAlbum ID|IDList, business/removeAlbum ID) as common/deleteAlbums does. */
	static JsonObject removeAlbums(Call call, JsonObject user, List<Long> ids) {
		if (ids.isEmpty()) {
			throw new Failure(400, "请选择要删除的照片");
		}
		for (Long albumId : ids) {
			JsonObject a = call.store.albums.get(albumId);
			if (a == null) {
				throw new Failure(404, "照片不存在");
			}
			if (Store.l(a, "UserID") != id(user)) {
				throw new Failure(403, "这不是您的照片");
			}
		}
		for (Long albumId : ids) {
			CommonEndpoints.removeAlbum(call.store, call.store.albums.get(albumId));
		}
		CommonEndpoints.recountAlbums(call.store, user);
		return Backend.ok((JsonElement) null);
	}

	/** *Get(Model|My|Business)AlbumsListRequest {UserID, Type|AlbumsType, time, count}: that user's UserAlbums. */
	static JsonObject albumsList(Call call, long userId, String typeField) {
		return Backend.ok(albumsOf(call.store, userId, call.text(typeField), call.lng("time"),
				call.integer("count") == null || call.integer("count") <= 0 ? LIST : call.integer("count")));
	}

	static JsonObject user(Store store, Long userId) {
		JsonObject u = userId == null ? null : store.users.get(userId);
		if (u == null) {
			throw new Failure(404, "用户不存在");
		}
		return u;
	}

	static JsonObject role(JsonObject user, String... roles) {
		for (String r : roles) {
			if (r.equals(Store.s(user, "Role"))) {
				return user;
			}
		}
		throw new Failure(404, "用户不存在");
	}
}
