/*
 * Stand-in for the app's backend server (not part of the app): the "business/*" endpoints (me.syrabex.api.BusinessApi,
 * the API of businesses and fans: post and manage notices, pick, hire, invite, cancel, evaluate models, own profile),
 * working on the Store. Requests and answers as the DTOs in com.model.main.data.business; every endpoint but
 * getBannerDetail needs the token of a business or fans user (403 for models); only a business posts notices.
 * A posted notice is published at once (State employ, see Store). The notice work itself is in Notices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class BusinessEndpoints {

	/** The notice fields a business writes through addNotice (business.AddNoticeRequest); the rest is the server's. */
	private static final String[] NOTICE_FIELDS = {"StartTime", "EndTime", "WorkPlace", "Type", "SubType", "Country",
			"Province", "City", "Town", "Longitude", "Latitude", "Title", "Content", "TrafficMoney", "Address", "PromisePay",
			"PromisePayDays", "NeedInterval", "TimeNodes", "Photos"};
	/** The NoticeJob fields a business writes. */
	private static final String[] JOB_FIELDS = {"Sex", "Currency", "UnitNum", "UnitDes", "ModelCountry", "JobMoney",
			"JobNote", "JobNumber", "UnitPrice", "JobMoneyType", "Height_min", "Height_max", "Weight", "Bust", "Waist", "Hip",
			"ShoeSize", "Cup", "Arm", "Leg", "Shoulder"};

	private BusinessEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		Notices.route(routes, "business/getFirstPage_v3", call -> Notices.firstPageV3(call, Notices.requireBusiness(call), "business"));
		Notices.route(routes, "business/getFirstPageModels", call -> Notices.firstPageV3(call, Notices.requireBusiness(call), "business"));
		Notices.route(routes, "business/getBannerDetail", Notices::bannerDetail);
		Notices.route(routes, "business/getNoticeDetail", BusinessEndpoints::getNoticeDetail);
		Notices.route(routes, "business/getModelDetail", BusinessEndpoints::getModelDetail);
		Notices.route(routes, "business/getBusinessDetail", BusinessEndpoints::getBusinessDetail);
		// the business page (BusinessHomePageBaseActivity) lists them through business/ for every viewer's role
		Notices.route(routes, "business/getBusinessNoticeList", call -> Notices.businessNotices(call, call.optionalUser()));
		Notices.route(routes, "business/getBusinessAlbumsList", BusinessEndpoints::getBusinessAlbumsList);
		Notices.route(routes, "business/getModelAlbumsList", BusinessEndpoints::getModelAlbumsList);
		Notices.route(routes, "business/getModelNoticeList", call -> Notices.modelNotices(call, Notices.requireBusiness(call)));
		Notices.route(routes, "business/getCategoryModels", call -> {
			Notices.requireBusiness(call);
			return Notices.categoryModels(call);
		});
		Notices.route(routes, "business/updateUserInfo", call -> Notices.updateUserInfo(call, Notices.requireBusiness(call)));
		Notices.route(routes, "business/getMyInfo", BusinessEndpoints::getMyInfo);
		Notices.route(routes, "business/getMyAlbumsList", call -> Notices.albumsList(call, Notices.id(Notices.requireBusiness(call)), "AlbumsType"));
		Notices.route(routes, "business/getMyNoticeList", BusinessEndpoints::getMyNoticeList);
		Notices.route(routes, "business/getEmployNoticeList", BusinessEndpoints::getEmployNoticeList);
		Notices.route(routes, "business/checkNoticeUpdate", call -> Notices.checkNoticeUpdate(call, Notices.requireBusiness(call)));
		Notices.route(routes, "business/addNotice", BusinessEndpoints::addNotice);
		Notices.route(routes, "business/addNoticeMessage", BusinessEndpoints::addNoticeMessage);
		Notices.route(routes, "business/cancelNotice", BusinessEndpoints::cancelNotice);
		Notices.route(routes, "business/deleteNotice", BusinessEndpoints::deleteNotice);
		Notices.route(routes, "business/lockNotice", call -> changeState(call, "employ", "lock"));
		Notices.route(routes, "business/unlockNotice", call -> changeState(call, "lock", "employ"));
		Notices.route(routes, "business/pay_offline_v2", call -> changeState(call, "wait_pay pay_later", "pay_offline"));
		Notices.route(routes, "business/pay_later_v2", call -> changeState(call, "wait_pay pay_offline", "pay_later"));
		Notices.route(routes, "business/updateNotice", BusinessEndpoints::updateNotice);
		Notices.route(routes, "business/findNoticeWithSection", call -> Backend.ok(Notices.findNotices(call, Notices.id(Notices.requireBusiness(call)))));
		Notices.route(routes, "business/findModel", call -> Backend.ok(Notices.findModels(call, Notices.id(Notices.requireBusiness(call)), false)));
		Notices.route(routes, "business/findModelWithSection", call -> Backend.ok(Notices.findModels(call, Notices.id(Notices.requireBusiness(call)), false)));
		Notices.route(routes, "business/findBusiness", call -> Backend.ok(Notices.findBusinesses(call, Notices.id(Notices.requireBusiness(call)))));
		Notices.route(routes, "business/inviteModel", BusinessEndpoints::inviteModel);
		Notices.route(routes, "business/getNoticeInvites", BusinessEndpoints::getNoticeInvites);
		Notices.route(routes, "business/employModel_v2", BusinessEndpoints::employModel);
		Notices.route(routes, "business/refuseModel", BusinessEndpoints::refuseModel);
		Notices.route(routes, "business/cancelEmploy_v2", BusinessEndpoints::cancelEmploy);
		Notices.route(routes, "business/read_cancelemploy_v2", BusinessEndpoints::readCancelEmploy);
		Notices.route(routes, "business/updateModelMemo", BusinessEndpoints::updateModelMemo);
		Notices.route(routes, "business/evaluateModel", BusinessEndpoints::evaluateModel);
		Notices.route(routes, "business/complainModel", BusinessEndpoints::complainModel);
		Notices.route(routes, "business/suggestion", call -> Notices.suggestion(call, Notices.requireBusiness(call)));
		Notices.route(routes, "business/removeAlbum", call -> Notices.removeAlbums(call, Notices.requireBusiness(call),
				call.lng("ID") == null ? new ArrayList<Long>() : Arrays.asList(call.lng("ID"))));
	}

	// ---------------------------------------------------------------- browsing

	/** GetNoticeDetailRequest {NoticeID}: body Notice (the owner's view with Jobs[].models, see Notices.noticeView). */
	static JsonObject getNoticeDetail(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		return Backend.ok(Notices.noticeView(call.store, Notices.visibleNotice(call.store, call.lng("NoticeID"), me), me));
	}

	static JsonObject getModelDetail(Call call) {
		Notices.requireBusiness(call);
		JsonObject model = Notices.role(Notices.user(call.store, call.lng("UserID")), "model");
		return Notices.modelDetail(call, model);
	}

	static JsonObject getBusinessDetail(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject business = Notices.role(Notices.user(call.store, call.lng("UserID")), "business", "fans");
		return Backend.ok(Notices.businessView(call.store, business, Notices.id(me)));
	}

	static JsonObject getBusinessAlbumsList(Call call) {
		Notices.requireBusiness(call);
		return Notices.albumsList(call, Notices.id(Notices.user(call.store, call.lng("UserID"))), "AlbumsType");
	}

	/** GetModelAlbumsListRequest {UserID, Type credit|rular, time, count}: body List<UserAlbums>. */
	static JsonObject getModelAlbumsList(Call call) {
		Notices.requireBusiness(call);
		return Notices.albumsList(call, Notices.id(Notices.user(call.store, call.lng("UserID"))), "Type");
	}

	static JsonObject getMyInfo(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		return Backend.ok(Notices.businessView(call.store, me, Notices.id(me)));
	}

	// ---------------------------------------------------------------- my notices

	/** GetMyNoticeListRequest {State, time, count}: the caller's notices (State filter), newest first; count. */
	static JsonObject getMyNoticeList(Call call) {
		return myNotices(call, call.text("State"));
	}

	/** GetMyNoticeListRequest {time, count}: the caller's notices that recruit now (State employ), to invite models to. */
	static JsonObject getEmployNoticeList(Call call) {
		return myNotices(call, "employ");
	}

	private static JsonObject myNotices(Call call, String state) {
		JsonObject me = Notices.requireBusiness(call);
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject n : call.store.notices.values()) {
			if (Notices.isOwner(n, me) && Store.i(n, "Deleted") != 1 && (state == null || state.equals(Store.s(n, "State")))) {
				list.add(n);
			}
		}
		int total = list.size();
		JsonArray body = new JsonArray();
		for (JsonObject n : Notices.page(list, call.lng("time"), call.integer("count"), Notices.LIST)) {
			body.add(Notices.noticeView(call.store, n, me));
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("count", (long) total);
		return resp;
	}

	/**
	 * AddNoticeRequest (the Notice the business filled in: Type, SubType, Title, Content, City..., TimeNodes or
	 * StartTime/EndTime, Jobs [NoticeJob], Photos [URL] ...; with NoticeID: edits/re-posts that own notice while it is
	 * prepare|refuse|cancel|employ|lock). A new or re-posted notice is published at once (State employ: the stand-in
	 * has no reviewer); StartTime/EndTime come from the TimeNodes, PhotoNodes/PhotosJson from Photos, each job gets a
	 * JobID; deposit fields start at 0 (order/payNoticePledge sets them). Body Notice.
	 */
	static JsonObject addNotice(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireBusiness(call);
		if (!"business".equals(Store.s(me, "Role"))) {
			throw new Failure(403, "只有商家可以发布通告");
		}
		Long noticeId = call.lng("NoticeID");
		JsonObject old = noticeId == null || noticeId <= 0 ? null : Notices.ownNotice(store, noticeId, me);
		if (old != null && !Arrays.asList("prepare", "refuse", "cancel", "employ", "lock").contains(Store.s(old, "State"))) {
			throw new Failure(400, "通告已开工，不能修改");
		}
		if (call.text("Title") == null) {
			throw new Failure(400, "请填写通告标题");
		}
		JsonObject fresh = new JsonObject();
		for (String f : NOTICE_FIELDS) {
			if (call.req.has(f) && !call.req.get(f).isJsonNull()) {
				fresh.add(f, call.req.get(f).deepCopy());
			}
		}
		times(fresh);
		if (Store.l(fresh, "StartTime") <= System.currentTimeMillis()) {
			throw new Failure(400, "开工时间已过，请重新选择");
		}
		fresh.add("Jobs", jobs(call, old));
		JsonArray nodes = new JsonArray();
		if (fresh.has("Photos") && fresh.get("Photos").isJsonArray()) {
			for (JsonElement url : fresh.getAsJsonArray("Photos")) {
				JsonObject node = new JsonObject();
				node.add("Url", url.deepCopy());
				node.add("SmallUrl", url.deepCopy());
				nodes.add(node);
			}
		}
		fresh.add("PhotoNodes", nodes);
		fresh.addProperty("PhotosJson", nodes.toString());

		JsonObject n = old;
		if (n == null) {
			n = new JsonObject();
			n.addProperty("NoticeID", store.nextId("notices"));
			n.addProperty("UserRef", Notices.id(me));
			n.addProperty("TotalDeposit", 0L);
			n.addProperty("FundsRatio", 0);
			n.addProperty("OfflineRatio", 0);
			n.addProperty("PayMoney", 0L);
			n.addProperty("IsOffical", 0);
			n.addProperty("TopWeight", 0);
			n.addProperty("InviteTotalNum", Notices.INVITES_PER_NOTICE);
			n.addProperty("NStar", 0f);
			for (int k = 1; k <= 5; k++) {
				n.addProperty("Star" + k, 0);
			}
			store.notices.put(Store.l(n, "NoticeID"), n);
		} else {
			for (String f : NOTICE_FIELDS) {
				n.remove(f);
			}
		}
		for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
			n.add(e.getKey(), e.getValue());
		}
		for (JsonObject job : Notices.jobs(n)) {
			job.addProperty("NoticeRef", Store.l(n, "NoticeID"));
		}
		if (old == null || !Notices.set("employ", "lock").contains(Store.s(old, "State"))) {
			n.addProperty("State", "employ");
			n.addProperty("CreateTime", store.now());
		}
		Notices.touch(store, n);
		return Backend.ok(Notices.noticeView(store, n, me));
	}

	/** StartTime/EndTime of a notice from its TimeNodes (earliest start, latest end) when not given (400 when none). */
	private static void times(JsonObject n) {
		long start = Long.MAX_VALUE;
		long end = Long.MIN_VALUE;
		JsonElement nodes = n.get("TimeNodes");
		if (nodes != null && nodes.isJsonArray()) {
			for (JsonElement node : nodes.getAsJsonArray()) {
				start = Math.min(start, Store.l(node.getAsJsonObject(), "StartTime"));
				end = Math.max(end, Store.l(node.getAsJsonObject(), "EndTime"));
			}
		}
		if (!n.has("StartTime") && start != Long.MAX_VALUE) {
			n.addProperty("StartTime", start);
		}
		if (!n.has("EndTime") && end != Long.MIN_VALUE) {
			n.addProperty("EndTime", end);
		}
		if (!n.has("StartTime") || Store.l(n, "StartTime") <= 0) {
			throw new Failure(400, "请选择工作时间");
		}
		if (!n.has("EndTime") || Store.l(n, "EndTime") < Store.l(n, "StartTime")) {
			n.addProperty("EndTime", Store.l(n, "StartTime"));
		}
	}

	/** The jobs of an addNotice request: a job keeps its JobID when the edited notice has it, else gets a new one. */
	private static JsonArray jobs(Call call, JsonObject old) {
		JsonElement list = call.req.get("Jobs");
		if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
			throw new Failure(400, "请填写招募要求");
		}
		JsonArray out = new JsonArray();
		List<Long> kept = new ArrayList<Long>();
		for (JsonElement el : list.getAsJsonArray()) {
			JsonObject req = el.getAsJsonObject();
			JsonObject job = new JsonObject();
			for (String f : JOB_FIELDS) {
				if (req.has(f) && !req.get(f).isJsonNull()) {
					job.add(f, req.get(f).deepCopy());
				}
			}
			if (Store.i(job, "JobNumber") <= 0) {
				throw new Failure(400, "请填写招募人数");
			}
			if (!job.has("JobMoney")) {
				if (!job.has("UnitPrice")) {
					throw new Failure(400, "请填写酬劳");
				}
				job.addProperty("JobMoney", Store.l(job, "UnitPrice") * Math.max(1, Store.i(job, "UnitNum")));
			}
			long jobId = req.has("JobID") && !req.get("JobID").isJsonNull() ? req.get("JobID").getAsLong() : 0;
			if (old == null || jobId <= 0 || Notices.jobOf(old, jobId) == null) {
				jobId = call.store.nextId("jobs");
			}
			kept.add(jobId);
			job.addProperty("JobID", jobId);
			out.add(job);
		}
		if (old != null) {
			for (JsonObject e : Notices.employsOf(call.store, Store.l(old, "NoticeID"))) {
				String st = Store.s(e, "EmployState");
				if (!kept.contains(Store.l(e, "JobRef")) && (Notices.REQUESTED.contains(st) || Notices.EMPLOYED.contains(st))) {
					throw new Failure(400, "已有艺人报名的职位不能删除");
				}
			}
		}
		return out;
	}

	/** AddNoticeMessageRequest {Msg}: keeps a quick demand for the platform to turn into a notice. */
	static JsonObject addNoticeMessage(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		String msg = call.text("Msg");
		if (msg == null) {
			throw new Failure(400, "请输入您的需求");
		}
		JsonObject m = new JsonObject();
		m.addProperty("ID", call.store.nextId("noticeMessages"));
		m.addProperty("UserRef", Notices.id(me));
		m.addProperty("Msg", msg);
		m.addProperty("CreateTime", call.store.now());
		call.store.noticeMessages.put(Store.l(m, "ID"), m);
		return Backend.ok((JsonElement) null);
	}

	/**
	 * CancelNoticeRequest {NoticeID}: cancels an own notice before its work starts (prepare|refuse|employ|lock ->
	 * cancel; a cancelled one stays so): open applications -> refuse_employ, hired models -> cancel_employ_by_business
	 * ("通告已取消"); they get an email. The deposit is order/*'s.
	 */
	static JsonObject cancelNotice(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(store, call.lng("NoticeID"), me);
		String state = Store.s(n, "State");
		if ("cancel".equals(state)) {
			return Backend.ok((JsonElement) null);
		}
		if (!Arrays.asList("prepare", "refuse", "employ", "lock").contains(state)) {
			throw new Failure(400, "通告已开工，不能取消");
		}
		long noticeId = Store.l(n, "NoticeID");
		for (JsonObject e : Notices.employsOf(store, noticeId)) {
			String st = Store.s(e, "EmployState");
			if (Notices.REQUESTED.contains(st) || Notices.HIRED.contains(st)) {
				if (Notices.HIRED.contains(st)) {
					e.addProperty("EmployState", "cancel_employ_by_business");
					e.addProperty("CancelReason", "通告已取消");
				} else {
					e.addProperty("EmployState", "refuse_employ");
				}
				store.sendEmail(Store.l(e, "ModelID"), Notices.id(me), "notice", "通告《" + Store.s(n, "Title") + "》已被商家取消",
						"goto://notice." + noticeId, noticeId);
			}
		}
		n.addProperty("State", "cancel");
		Notices.touch(store, n);
		return Backend.ok((JsonElement) null);
	}

	/** DeleteNoticeRequest {NoticeID}: removes an own notice that is not under way (prepare|refuse|cancel|finish). */
	static JsonObject deleteNotice(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		if (!Arrays.asList("prepare", "refuse", "cancel", "finish").contains(Store.s(n, "State"))) {
			throw new Failure(400, "进行中的通告不能删除，请先取消通告");
		}
		n.addProperty("Deleted", 1);
		Notices.touch(call.store, n);
		return Backend.ok((JsonElement) null);
	}

	/**
	 * {NoticeID}: moves an own notice from one of the states in from (space separated) to to (the same state again is
	 * fine): lockNotice employ -> lock (sign-up closed), unlockNotice lock -> employ, pay_offline_v2 / pay_later_v2
	 * after the work (wait_pay ...). Body Notice.
	 */
	static JsonObject changeState(Call call, String from, String to) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		String state = Store.s(n, "State");
		if (!to.equals(state)) {
			if (!Arrays.asList(from.split(" ")).contains(state)) {
				throw new Failure(400, "通告当前的状态不能进行此操作");
			}
			n.addProperty("State", to);
			Notices.touch(call.store, n);
		}
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** UpdateNoticeRequest {NoticeID, AlarmTime, Memo}: the business's own reminder and memo (NAlarmTime, NMemo). */
	static JsonObject updateNotice(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		if (call.req.has("AlarmTime")) {
			n.add("NAlarmTime", call.req.get("AlarmTime").deepCopy());
		}
		if (call.req.has("Memo")) {
			n.add("NMemo", call.req.get("Memo").deepCopy());
		}
		Notices.touch(call.store, n);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	// ---------------------------------------------------------------- models on my notices

	/**
	 * InviteModelRequest {NoticeID, UserIDList}: invites models to an own recruiting notice (at most InviteTotalNum
	 * invitations): each model not yet involved gets EmployState invite on the first job that fits its sex and has
	 * room, and an email (goto://notice.<NoticeID>).
	 */
	static JsonObject inviteModel(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(store, call.lng("NoticeID"), me);
		long noticeId = Store.l(n, "NoticeID");
		if (!"employ".equals(Store.s(n, "State"))) {
			throw new Failure(400, "通告不在招募中，不能邀请");
		}
		JsonElement list = call.req.get("UserIDList");
		if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
			throw new Failure(400, "请选择要邀请的艺人");
		}
		List<JsonObject> models = new ArrayList<JsonObject>();
		for (JsonElement id : list.getAsJsonArray()) {
			JsonObject model = Notices.role(Notices.user(store, id.getAsLong()), "model");
			JsonObject e = Notices.employInNotice(store, noticeId, Notices.id(model));
			if (e == null || Notices.CAN_APPLY.contains(Store.s(e, "EmployState")) && !"invite".equals(Store.s(e, "EmployState"))) {
				models.add(model);
			}
		}
		JsonObject counted = new JsonObject();
		Notices.counts(store, n, counted);
		if (Store.i(counted, "InviteNum") + models.size() > Store.i(counted, "InviteTotalNum")) {
			throw new Failure(400, "您还可以发送" + Math.max(0, Store.i(counted, "InviteTotalNum") - Store.i(counted, "InviteNum")) + "条邀请");
		}
		for (JsonObject model : models) {
			JsonObject job = jobFor(store, n, model);
			long jobId = Store.l(job, "JobID");
			JsonObject e = store.employ(jobId, Notices.id(model));
			if (e == null) {
				e = new JsonObject();
				e.addProperty("ID", store.nextId("employs"));
				e.addProperty("JobRef", jobId);
				e.addProperty("NoticeRef", noticeId);
				e.addProperty("ModelID", Notices.id(model));
				e.addProperty("BusinessID", Notices.id(me));
				store.employs.put(Store.l(e, "ID"), e);
			}
			e.remove("CancelReason");
			e.addProperty("InviteTime", store.now());
			Notices.setState(store, e, "invite");
			store.sendEmail(Notices.id(model), Notices.id(me), "notice", Store.s(me, "NickName") + "邀请您参加通告《"
					+ Store.s(n, "Title") + "》", "goto://notice." + noticeId, noticeId);
		}
		return Backend.ok((JsonElement) null);
	}

	/** The job of a notice an invited model fits: the sex matches (or is open) and there is room; else the first. */
	private static JsonObject jobFor(Store store, JsonObject n, JsonObject model) {
		List<JsonObject> jobs = Notices.jobs(n);
		String sex = Store.s(model, "Sex");
		for (JsonObject job : jobs) {
			String jobSex = Store.s(job, "Sex");
			boolean fits = sex == null || !("male".equals(jobSex) || "female".equals(jobSex)) || sex.equals(jobSex);
			if (fits && Notices.count(store, Store.l(n, "NoticeID"), Store.l(job, "JobID"), Notices.EMPLOYED) < Store.i(job, "JobNumber")) {
				return job;
			}
		}
		return jobs.get(0);
	}

	/** GetNoticeInvitesRequest {NoticeID}: the models invited to an own notice, as VUser_Model with EmployState. */
	static JsonObject getNoticeInvites(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		JsonArray body = new JsonArray();
		for (JsonObject e : Notices.employsOf(call.store, Store.l(n, "NoticeID"))) {
			JsonObject model = call.store.users.get(Store.l(e, "ModelID"));
			if (e.has("InviteTime") && model != null) {
				body.add(Notices.applicantView(call.store, n, e, model, Notices.id(me)));
			}
		}
		return Backend.ok(body);
	}

	/**
	 * EmployModelRequest {NoticeID, Models [{JobID, UserID}]}: hires applicants of an own notice (employ|lock):
	 * request* -> employ within each job's JobNumber; each gets an email (goto://notice.<NoticeID>); a recruiting
	 * notice whose jobs are all full closes its sign-up (lock). Body Notice.
	 */
	static JsonObject employModel(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(store, call.lng("NoticeID"), me);
		long noticeId = Store.l(n, "NoticeID");
		String state = Store.s(n, "State");
		if (!"employ".equals(state) && !"lock".equals(state)) {
			throw new Failure(400, "通告当前的状态不能录用艺人");
		}
		JsonElement nodes = call.req.get("Models");
		if (nodes == null || !nodes.isJsonArray() || nodes.getAsJsonArray().size() == 0) {
			throw new Failure(400, "请选择要录用的艺人");
		}
		List<JsonObject> hires = new ArrayList<JsonObject>();
		Map<Long, Integer> taken = new HashMap<Long, Integer>();
		for (JsonElement el : nodes.getAsJsonArray()) {
			JsonObject node = el.getAsJsonObject();
			long jobId = Store.l(node, "JobID");
			JsonObject job = Notices.jobOf(n, jobId);
			if (job == null) {
				throw new Failure(404, "职位不存在");
			}
			JsonObject e = store.employ(jobId, Store.l(node, "UserID"));
			if (e == null || !Notices.REQUESTED.contains(Store.s(e, "EmployState"))) {
				throw new Failure(400, "该艺人没有报名此职位");
			}
			int now = (taken.containsKey(jobId) ? taken.get(jobId) : Notices.count(store, noticeId, jobId, Notices.EMPLOYED)) + 1;
			if (now > Store.i(job, "JobNumber")) {
				throw new Failure(400, "该职位的人数已满");
			}
			taken.put(jobId, now);
			hires.add(e);
		}
		for (JsonObject e : hires) {
			e.addProperty("EmployTime", store.now());
			e.remove("CancelReason");
			Notices.setState(store, e, "employ");
			store.sendEmail(Store.l(e, "ModelID"), Notices.id(me), "notice", "恭喜！您已被通告《" + Store.s(n, "Title") + "》录用",
					"goto://notice." + noticeId, noticeId);
		}
		boolean full = true;
		for (JsonObject job : Notices.jobs(n)) {
			full &= Notices.count(store, noticeId, Store.l(job, "JobID"), Notices.EMPLOYED) >= Store.i(job, "JobNumber");
		}
		if (full && "employ".equals(state)) {
			n.addProperty("State", "lock");
		}
		Notices.touch(store, n);
		return Backend.ok(Notices.noticeView(store, n, me));
	}

	/** RefuseModelRequest {NoticeID, JobID, UserID}: turns an application down (request* -> refuse_request), with an email. */
	static JsonObject refuseModel(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		JsonObject e = employOn(call, n);
		if (!Notices.REQUESTED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "该艺人没有报名此职位");
		}
		Notices.setState(call.store, e, "refuse_request");
		long noticeId = Store.l(n, "NoticeID");
		call.store.sendEmail(Store.l(e, "ModelID"), Notices.id(me), "notice", "很遗憾，您报名的通告《" + Store.s(n, "Title")
				+ "》未能录用您", "goto://notice." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/**
	 * CancelEmployRequest {JobID, UserID, CancelReason}: the business lets a hired model go before the work starts
	 * (notice employ|lock): -> cancel_employ_by_business with the reason; the model gets an email. Body Notice.
	 */
	static JsonObject cancelEmploy(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject n = nj[0];
		if (!Notices.isOwner(n, me)) {
			throw new Failure(403, "这不是您的通告");
		}
		JsonObject e = employOn(call, n);
		if (!Notices.HIRED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "该艺人没有被录用");
		}
		if (!"employ".equals(Store.s(n, "State")) && !"lock".equals(Store.s(n, "State"))) {
			throw new Failure(400, "通告已开工，不能解约");
		}
		String reason = call.text("CancelReason");
		if (reason != null) {
			e.addProperty("CancelReason", reason);
		}
		Notices.setState(call.store, e, "cancel_employ_by_business");
		long noticeId = Store.l(n, "NoticeID");
		call.store.sendEmail(Store.l(e, "ModelID"), Notices.id(me), "notice", "商家解除了您在通告《" + Store.s(n, "Title") + "》的聘用"
				+ (reason == null ? "" : "：" + reason), "goto://notice." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** ReadCancelEmployRequest {JobID, UserID}: the business has read the model's cancellation: -> cancel_employ. */
	static JsonObject readCancelEmploy(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		if (!Notices.isOwner(nj[0], me)) {
			throw new Failure(403, "这不是您的通告");
		}
		JsonObject e = employOn(call, nj[0]);
		String state = Store.s(e, "EmployState");
		if ("cancel_employ_by_model".equals(state)) {
			Notices.setState(call.store, e, "cancel_employ");
		} else if (!"cancel_employ".equals(state)) {
			throw new Failure(400, "该艺人没有解约");
		}
		return Backend.ok(Notices.noticeView(call.store, nj[0], me));
	}

	/** UpdateModelMemoRequest {NoticeID, UserID, BMemo}: the business's private labels on a model of its notice. */
	static JsonObject updateModelMemo(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		Long userId = call.lng("UserID");
		boolean found = false;
		for (JsonObject e : Notices.employsOf(call.store, Store.l(n, "NoticeID"))) {
			if (userId != null && Store.l(e, "ModelID") == userId) {
				if (call.str("BMemo") == null) {
					e.remove("BMemo");
				} else {
					e.addProperty("BMemo", call.str("BMemo"));
				}
				found = true;
			}
		}
		if (!found) {
			throw new Failure(404, "该艺人没有参与此通告");
		}
		Notices.touch(call.store, n);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	// ---------------------------------------------------------------- after the work

	/**
	 * EvaluateModelRequest {NoticeID, Scores [{UserID, Score, Punctual, Comment}]} (or one score at the top level):
	 * rates the hired models of an own notice once its work started (one evaluation each); each gets an email
	 * (goto://noticeevaluateme.<NoticeID>). Body Notice.
	 */
	static JsonObject evaluateModel(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(store, call.lng("NoticeID"), me);
		long noticeId = Store.l(n, "NoticeID");
		if (!Notices.AFTER_START.contains(Store.s(n, "State"))) {
			throw new Failure(400, "通告尚未开工");
		}
		List<JsonObject> scores = new ArrayList<JsonObject>();
		JsonElement list = call.req.get("Scores");
		if (list != null && list.isJsonArray()) {
			for (JsonElement s : list.getAsJsonArray()) {
				scores.add(s.getAsJsonObject());
			}
		} else if (call.lng("UserID") != null) {
			scores.add(call.req);
		}
		if (scores.isEmpty()) {
			throw new Failure(400, "请为艺人评分");
		}
		for (JsonObject s : scores) {
			JsonObject e = Notices.employInNotice(store, noticeId, Store.l(s, "UserID"));
			if (e == null || !Notices.EMPLOYED.contains(Store.s(e, "EmployState"))) {
				throw new Failure(400, "该艺人没有参与此通告的工作");
			}
			if (Notices.evaluation(store, noticeId, Notices.id(me), Store.l(s, "UserID")) != null) {
				throw new Failure(400, "您已经评价过该艺人");
			}
		}
		for (JsonObject s : scores) {
			long modelId = Store.l(s, "UserID");
			Notices.evaluate(store, n, Notices.id(me), modelId, s.has("Score") && !s.get("Score").isJsonNull() ? s.get("Score").getAsInt() : null,
					s.has("Punctual") && !s.get("Punctual").isJsonNull() ? s.get("Punctual").getAsInt() : null,
					s.has("Comment") && !s.get("Comment").isJsonNull() ? s.get("Comment").getAsString() : null);
			store.sendEmail(modelId, Notices.id(me), "notice", Store.s(me, "NickName") + "评价了您在通告《" + Store.s(n, "Title")
					+ "》的工作", "goto://noticeevaluateme." + noticeId, noticeId);
		}
		return Backend.ok(Notices.noticeView(store, n, me));
	}

	/** ComplainModelRequest {NoticeID, UserID, Reason, Des, DesResIDs}: a complaint about a hired model of an own notice. */
	static JsonObject complainModel(Call call) {
		JsonObject me = Notices.requireBusiness(call);
		JsonObject n = Notices.ownNotice(call.store, call.lng("NoticeID"), me);
		Long userId = call.lng("UserID");
		JsonObject e = userId == null ? null : Notices.employInNotice(call.store, Store.l(n, "NoticeID"), userId);
		if (e == null || !Notices.EMPLOYED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "该艺人没有参与此通告的工作");
		}
		ModelEndpoints.complain(call, n, Notices.id(me), userId, "model");
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	// ---------------------------------------------------------------- helpers

	/** The employment of the request's UserID on the request's JobID, which must belong to notice n (404 else). */
	private static JsonObject employOn(Call call, JsonObject n) {
		Long jobId = call.lng("JobID");
		Long userId = call.lng("UserID");
		JsonObject e = jobId == null || userId == null || Notices.jobOf(n, jobId) == null ? null : call.store.employ(jobId, userId);
		if (e == null) {
			throw new Failure(404, "该艺人没有参与此职位");
		}
		return e;
	}
}
