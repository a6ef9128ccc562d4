/*
 * Stand-in for the app's backend server (not part of the app): the "model/*" endpoints (me.syrabex.api.SyrabexApi,
 * the model role's API: browse, apply for jobs, cancel, evaluate, own profile and works), working on the Store.
 * Requests and answers as the DTOs in com.model.main.data.model; every endpoint but getBannerDetail needs a model's
 * token (403 for other roles). The notice work itself is in Notices.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;
import backend.Backend.Failure;

public final class ModelEndpoints {

	private ModelEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		Notices.route(routes, "model/getFirstPage_v3", call -> Notices.firstPageV3(call, Notices.requireModel(call), "model"));
		Notices.route(routes, "model/getFirstPageModels", call -> Notices.firstPageV3(call, Notices.requireModel(call), "model"));
		Notices.route(routes, "model/getBannerDetail", Notices::bannerDetail);
		Notices.route(routes, "model/getNoticeDetail", ModelEndpoints::getNoticeDetail);
		Notices.route(routes, "model/getModelDetail", ModelEndpoints::getModelDetail);
		Notices.route(routes, "model/getBusinessDetail", ModelEndpoints::getBusinessDetail);
		Notices.route(routes, "model/getBusinessNoticeList", call -> Notices.businessNotices(call, Notices.requireModel(call)));
		Notices.route(routes, "model/getBusinessAlbumsList", ModelEndpoints::getBusinessAlbumsList);
		Notices.route(routes, "model/getModelAlbumsList", ModelEndpoints::getModelAlbumsList);
		Notices.route(routes, "model/getModelNoticeList", call -> Notices.modelNotices(call, Notices.requireModel(call)));
		Notices.route(routes, "model/updateUserInfo", call -> Notices.updateUserInfo(call, Notices.requireModel(call)));
		Notices.route(routes, "model/orderAuth", ModelEndpoints::orderAuth);
		Notices.route(routes, "model/getMyInfo", ModelEndpoints::getMyInfo);
		Notices.route(routes, "model/getMyAlbumsList", call -> Notices.albumsList(call, Notices.id(Notices.requireModel(call)), "Type"));
		Notices.route(routes, "model/getMyNoticeList", ModelEndpoints::getMyNoticeList);
		Notices.route(routes, "model/checkNoticeUpdate", call -> Notices.checkNoticeUpdate(call, Notices.requireModel(call)));
		Notices.route(routes, "model/findNoticeWithSection", call -> Backend.ok(Notices.findNotices(call, Notices.id(Notices.requireModel(call)))));
		Notices.route(routes, "model/findModel", call -> Backend.ok(Notices.findModels(call, Notices.id(Notices.requireModel(call)), false)));
		Notices.route(routes, "model/findModelWithSection", call -> Backend.ok(Notices.findModels(call, Notices.id(Notices.requireModel(call)), false)));
		Notices.route(routes, "model/findBusiness", call -> Backend.ok(Notices.findBusinesses(call, Notices.id(Notices.requireModel(call)))));
		Notices.route(routes, "model/requestJob", ModelEndpoints::requestJob);
		Notices.route(routes, "model/cancelJob", ModelEndpoints::cancelJob);
		Notices.route(routes, "model/refuseInvite", ModelEndpoints::refuseInvite);
		Notices.route(routes, "model/cancelEmploy_v2", ModelEndpoints::cancelEmploy);
		Notices.route(routes, "model/read_cancelemploy_v2", ModelEndpoints::readCancelEmploy);
		Notices.route(routes, "model/cancelEmployAccept", ModelEndpoints::cancelEmployAccept);
		Notices.route(routes, "model/updateNotice", ModelEndpoints::updateNotice);
		Notices.route(routes, "model/evaluateNotice", ModelEndpoints::evaluateNotice);
		Notices.route(routes, "model/complainNotice", ModelEndpoints::complainNotice);
		// the one feedback screen (SettingsActivity, for both roles) sends here
		Notices.route(routes, "model/suggestion", call -> Notices.suggestion(call, call.requireUser()));
		Notices.route(routes, "model/removeAlbum", ModelEndpoints::removeAlbum);
	}

	// ---------------------------------------------------------------- browsing

	/** GetNoticeDetailRequest {NoticeID}: body Notice with this model's employment on each job (see Notices.noticeView). */
	static JsonObject getNoticeDetail(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject n = Notices.visibleNotice(call.store, call.lng("NoticeID"), me);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** GetModelDetailRequest {UserID}: body VUser_Model. */
	static JsonObject getModelDetail(Call call) {
		Notices.requireModel(call);
		JsonObject model = Notices.role(Notices.user(call.store, call.lng("UserID")), "model");
		return Notices.modelDetail(call, model);
	}

	/** GetBusinessDetailRequest {UserID}: body VUser_Business. */
	static JsonObject getBusinessDetail(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject business = Notices.role(Notices.user(call.store, call.lng("UserID")), "business", "fans");
		return Backend.ok(Notices.businessView(call.store, business, Notices.id(me)));
	}

	/** GetBusinessAlbumsListRequest {UserID, AlbumsType, time, count}: body List<UserAlbums>. */
	static JsonObject getBusinessAlbumsList(Call call) {
		Notices.requireModel(call);
		return Notices.albumsList(call, Notices.id(Notices.user(call.store, call.lng("UserID"))), "AlbumsType");
	}

	/** GetModelAlbumsListRequest {UserID, Type (credit), time, count}: body List<UserAlbums>. */
	static JsonObject getModelAlbumsList(Call call) {
		Notices.requireModel(call);
		return Notices.albumsList(call, Notices.id(Notices.user(call.store, call.lng("UserID"))), "Type");
	}

	// ---------------------------------------------------------------- own profile and works

	/** GetMyInfoRequest {token}: body VUser_Model, the caller's own profile. */
	static JsonObject getMyInfo(Call call) {
		JsonObject me = Notices.requireModel(call);
		return Notices.modelDetail(call, me);
	}

	/** Request {token}: asks for the body-measurement appointment: CertState unorder|fail -> requestOrder; body User. */
	static JsonObject orderAuth(Call call) {
		JsonObject me = Notices.requireModel(call);
		String state = Store.s(me, "CertState");
		if ("finish".equals(state)) {
			throw new Failure(400, "您已通过认证");
		}
		if (state != null && !"unorder".equals(state) && !"fail".equals(state)) {
			throw new Failure(400, "您已预约认证，请耐心等待");
		}
		me.addProperty("CertState", "requestOrder");
		return Backend.ok(call.store.ownUser(me));
	}

	/**
	 * GetMyNoticeListRequest {state, time, count}: every employment of the caller (applied, invited, hired ...) as
	 * VModelWork, newest notice first; state (when given) = the notice's State or the start of the EmployState.
	 */
	static JsonObject getMyNoticeList(Call call) {
		JsonObject me = Notices.requireModel(call);
		String state = call.text("state");
		List<JsonObject> works = new ArrayList<JsonObject>();
		for (JsonObject e : call.store.employs.values()) {
			JsonObject n = call.store.notices.get(Store.l(e, "NoticeRef"));
			if (Store.l(e, "ModelID") != Notices.id(me) || n == null || Store.i(n, "Deleted") == 1) {
				continue;
			}
			if (state == null || state.equals(Store.s(n, "State")) || String.valueOf(Store.s(e, "EmployState")).startsWith(state)) {
				works.add(Notices.workView(call.store, n, e, me));
			}
		}
		int total = works.size();
		JsonArray body = new JsonArray();
		for (JsonObject w : Notices.page(works, call.lng("time"), call.integer("count"), Notices.LIST)) {
			body.add(w);
		}
		JsonObject resp = Backend.ok(body);
		resp.addProperty("calendar", Notices.calendar(call.store, Notices.id(me)).toString());
		resp.addProperty("count", (long) total);
		return resp;
	}

	/** UpdateNoticeRequest {JobID, AlarmTime, Memo}: the caller's reminder and memo on that job; body VModelWork. */
	static JsonObject updateNotice(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject e = mine(call, nj);
		if (call.req.has("AlarmTime")) {
			e.add("AlarmTime", call.req.get("AlarmTime").deepCopy());
		}
		if (call.req.has("Memo")) {
			e.add("Memo", call.req.get("Memo").deepCopy());
		}
		Notices.touch(call.store, nj[0]);
		return Backend.ok(Notices.workView(call.store, nj[0], e, me));
	}

	// ---------------------------------------------------------------- applying and cancelling

	/**
	 * RequestJobRequest {JobID}: applies for the job of a recruiting (employ) notice: no employment / a closed one ->
	 * request, an invitation -> request_invite; one application per notice; the business gets an email
	 * (goto://noticeselect.<NoticeID>). Body Notice.
	 */
	static JsonObject requestJob(Call call) {
		Store store = call.store;
		JsonObject me = Notices.requireModel(call);
		long myId = Notices.id(me);
		JsonObject[] nj = Notices.job(store, call.lng("JobID"));
		JsonObject n = nj[0];
		JsonObject job = nj[1];
		long jobId = Store.l(job, "JobID");
		long noticeId = Store.l(n, "NoticeID");
		if (!"employ".equals(Store.s(n, "State"))) {
			throw new Failure(400, "该通告已截止报名");
		}
		String jobSex = Store.s(job, "Sex");
		String mySex = Store.s(me, "Sex");
		if (mySex != null && ("male".equals(jobSex) || "female".equals(jobSex)) && !jobSex.equals(mySex)) {
			throw new Failure(400, "male".equals(jobSex) ? "该职位只招男艺人" : "该职位只招女艺人");
		}
		for (JsonObject other : Notices.employsOf(store, noticeId)) {
			String st = Store.s(other, "EmployState");
			if (Store.l(other, "ModelID") == myId && Store.l(other, "JobRef") != jobId
					&& (Notices.REQUESTED.contains(st) || Notices.EMPLOYED.contains(st))) {
				throw new Failure(400, "您已报名该通告");
			}
		}
		JsonObject e = store.employ(jobId, myId);
		String next = "request";
		if (e == null) {
			e = new JsonObject();
			e.addProperty("ID", store.nextId("employs"));
			e.addProperty("JobRef", jobId);
			e.addProperty("NoticeRef", noticeId);
			e.addProperty("ModelID", myId);
			e.addProperty("BusinessID", Store.l(n, "UserRef"));
			store.employs.put(Store.l(e, "ID"), e);
		} else {
			String st = Store.s(e, "EmployState");
			if (Notices.REQUESTED.contains(st) || Notices.EMPLOYED.contains(st)) {
				throw new Failure(400, "您已报名该通告");
			}
			if (!Notices.CAN_APPLY.contains(st)) {
				throw new Failure(400, "您不能再报名该通告");
			}
			if ("invite".equals(st)) {
				next = "request_invite";
			}
			e.remove("CancelReason");
		}
		e.addProperty("RequestTime", store.now());
		Notices.setState(store, e, next);
		store.sendEmail(Store.l(n, "UserRef"), myId, "notice",
				Store.s(me, "NickName") + "报名了您的通告《" + Store.s(n, "Title") + "》", "goto://noticeselect." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(store, n, me));
	}

	/** CancelJobRequest {JobID}: withdraws the caller's application (request* -> cancel_request). Body Notice. */
	static JsonObject cancelJob(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject e = mine(call, nj);
		if (!Notices.REQUESTED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "您没有报名该职位");
		}
		Notices.setState(call.store, e, "cancel_request");
		return Backend.ok(Notices.noticeView(call.store, nj[0], me));
	}

	/** RefuseInviteRequest {JobID}: declines the business's invitation (invite -> refuse_invite), the business is told. */
	static JsonObject refuseInvite(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject e = mine(call, nj);
		if (!"invite".equals(Store.s(e, "EmployState"))) {
			throw new Failure(400, "您没有收到该通告的邀请");
		}
		Notices.setState(call.store, e, "refuse_invite");
		long noticeId = Store.l(nj[0], "NoticeID");
		call.store.sendEmail(Store.l(nj[0], "UserRef"), Notices.id(me), "notice", Store.s(me, "NickName") + "谢绝了您的通告《"
				+ Store.s(nj[0], "Title") + "》的邀请", "goto://noticeselect." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(call.store, nj[0], me));
	}

	/**
	 * CancelEmployRequest {JobID, CancelReason}: the hired model quits before the work starts (notice employ|lock):
	 * -> cancel_employ_by_model with the reason; the business gets an email (goto://noticeemploy.<NoticeID>). Body Notice.
	 */
	static JsonObject cancelEmploy(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject n = nj[0];
		JsonObject e = mine(call, nj);
		if (!Notices.HIRED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "您没有被该职位录用");
		}
		String state = Store.s(n, "State");
		if (!"employ".equals(state) && !"lock".equals(state)) {
			throw new Failure(400, "通告已开工，不能解约");
		}
		String reason = call.text("CancelReason");
		if (reason != null) {
			e.addProperty("CancelReason", reason);
		}
		Notices.setState(call.store, e, "cancel_employ_by_model");
		long noticeId = Store.l(n, "NoticeID");
		call.store.sendEmail(Store.l(n, "UserRef"), Notices.id(me), "notice", Store.s(me, "NickName") + "解除了通告《"
				+ Store.s(n, "Title") + "》的聘用" + (reason == null ? "" : "：" + reason), "goto://noticeemploy." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** ReadCancelEmployRequest {JobID}: the model has read the business's cancellation: cancel_employ_by_business -> cancel_employ. */
	static JsonObject readCancelEmploy(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject e = mine(call, nj);
		String state = Store.s(e, "EmployState");
		if ("cancel_employ_by_business".equals(state)) {
			Notices.setState(call.store, e, "cancel_employ");
		} else if (!"cancel_employ".equals(state)) {
			throw new Failure(400, "商家没有解除您的聘用");
		}
		return Backend.ok(Notices.noticeView(call.store, nj[0], me));
	}

	/** CancelEmployAcceptRequest {JobID}: the model agrees to the business's request to cancel: -> cancel_employ. */
	static JsonObject cancelEmployAccept(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject[] nj = Notices.job(call.store, call.lng("JobID"));
		JsonObject e = mine(call, nj);
		if (!"employ_business_request_cancel".equals(Store.s(e, "EmployState"))) {
			throw new Failure(400, "商家没有申请解约");
		}
		Notices.setState(call.store, e, "cancel_employ");
		return Backend.ok(Notices.noticeView(call.store, nj[0], me));
	}

	// ---------------------------------------------------------------- after the work

	/**
	 * EvaluateNoticeRequest {NoticeID, Score 1-5, Punctual, Comment}: a hired model rates the business once the work
	 * started (one evaluation); the business gets an email (goto://noticeevaluateme.<NoticeID>). Body Notice.
	 */
	static JsonObject evaluateNotice(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject n = Notices.notice(call.store, call.lng("NoticeID"));
		hiredIn(call, n, me);
		long noticeId = Store.l(n, "NoticeID");
		Notices.evaluate(call.store, n, Notices.id(me), Store.l(n, "UserRef"), call.integer("Score"), call.integer("Punctual"),
				call.text("Comment"));
		call.store.sendEmail(Store.l(n, "UserRef"), Notices.id(me), "notice", Store.s(me, "NickName") + "评价了您的通告《"
				+ Store.s(n, "Title") + "》", "goto://noticeevaluateme." + noticeId, noticeId);
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** ComplainNoticeRequest {NoticeID, Reason, Des, DesResIDs}: a hired model complains about the notice (NoticeComplain). */
	static JsonObject complainNotice(Call call) {
		JsonObject me = Notices.requireModel(call);
		JsonObject n = Notices.notice(call.store, call.lng("NoticeID"));
		hiredIn(call, n, me);
		complain(call, n, Notices.id(me), Store.l(n, "UserRef"), "notice");
		return Backend.ok(Notices.noticeView(call.store, n, me));
	}

	/** RemoveAlbumRequest {ID | IDList}: deletes the caller's own albums. */
	static JsonObject removeAlbum(Call call) {
		JsonObject me = Notices.requireModel(call);
		List<Long> ids = new ArrayList<Long>();
		if (call.lng("ID") != null) {
			ids.add(call.lng("ID"));
		}
		JsonElement list = call.req.get("IDList");
		if (list != null && list.isJsonArray()) {
			for (JsonElement id : list.getAsJsonArray()) {
				ids.add(id.getAsLong());
			}
		}
		return Notices.removeAlbums(call, me, ids);
	}

	// ---------------------------------------------------------------- helpers

	/** The caller's employment on the job of {notice, job} (404 when none). */
	private static JsonObject mine(Call call, JsonObject[] nj) {
		JsonObject e = call.store.employ(Store.l(nj[1], "JobID"), Notices.id(call.requireUser()));
		if (e == null) {
			throw new Failure(404, "您没有参与该职位");
		}
		return e;
	}

	/** The caller is hired on the notice and its work has started (else 400). */
	private static void hiredIn(Call call, JsonObject n, JsonObject me) {
		JsonObject e = Notices.employInNotice(call.store, Store.l(n, "NoticeID"), Notices.id(me));
		if (e == null || !Notices.EMPLOYED.contains(Store.s(e, "EmployState"))) {
			throw new Failure(400, "您没有参与该通告的工作");
		}
		if (!Notices.AFTER_START.contains(Store.s(n, "State"))) {
			throw new Failure(400, "通告尚未开工");
		}
	}

	/** Keeps a NoticeComplain {Reason, Des, DesResIDs} of srcId against desId (State commit). */
	static JsonObject complain(Call call, JsonObject n, long srcId, long desId, String type) {
		String reason = call.text("Reason");
		if (reason == null) {
			throw new Failure(400, "请选择投诉原因");
		}
		JsonObject c = new JsonObject();
		c.addProperty("ID", call.store.nextId("complains"));
		c.addProperty("NoticeRef", Store.l(n, "NoticeID"));
		c.addProperty("SrcUserID", srcId);
		c.addProperty("DesUserID", desId);
		c.addProperty("CreateTime", call.store.now());
		c.addProperty("Reason", reason);
		for (String f : new String[] {"Des", "DesResIDs"}) {
			if (call.text(f) != null) {
				c.addProperty(f, call.text(f));
			}
		}
		c.addProperty("State", "commit");
		c.addProperty("Type", type);
		call.store.complains.put(Store.l(c, "ID"), c);
		Notices.touch(call.store, n);
		return c;
	}
}
