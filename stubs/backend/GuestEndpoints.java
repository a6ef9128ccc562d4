/*
 * Stand-in for the app's backend server (not part of the app): the "guest/*" endpoints (me.syrabex.api.GuestApi: what
 * a visitor who is not logged in may see: published notices, profiles, schedules, searches), working on the Store.
 * No token is needed; one that comes along (RongIM's group-info lookups of a logged-in user) only adds the viewer's
 * own data. Requests and answers as the DTOs in com.model.main.data.guest. The notice work itself is in Notices.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Endpoint;

public final class GuestEndpoints {

	private GuestEndpoints() {
	}

	public static void register(Map<String, Endpoint> routes) {
		Notices.route(routes, "guest/getFirstPage_v3", call -> Notices.firstPageV3(call, null, "guest"));
		Notices.route(routes, "guest/getFirstPageModels", call -> Notices.firstPageV3(call, null, "guest"));
		Notices.route(routes, "guest/getBannerDetail", Notices::bannerDetail);
		Notices.route(routes, "guest/getNoticeDetail", GuestEndpoints::getNoticeDetail);
		Notices.route(routes, "guest/getModelDetail", GuestEndpoints::getModelDetail);
		Notices.route(routes, "guest/getBusinessDetail", GuestEndpoints::getBusinessDetail);
		Notices.route(routes, "guest/getBusinessNoticeList", call -> Notices.businessNotices(call, null));
		Notices.route(routes, "guest/getBusinessAlbumsList", call -> Notices.albumsList(call,
				Notices.id(Notices.user(call.store, call.lng("UserID"))), "AlbumsType"));
		Notices.route(routes, "guest/getModelAlbumsList", GuestEndpoints::getModelAlbumsList);
		Notices.route(routes, "guest/getModelNoticeList", GuestEndpoints::getModelNoticeList);
		Notices.route(routes, "guest/getCategoryModels", Notices::categoryModels);
		Notices.route(routes, "guest/findNotice", call -> Backend.ok(Notices.findNotices(call, null)));
		Notices.route(routes, "guest/findModel", call -> Backend.ok(Notices.findModels(call, null, false)));
		Notices.route(routes, "guest/findModelWithAlbums", call -> Backend.ok(Notices.findModels(call, null, true)));
		Notices.route(routes, "guest/findBusiness", call -> Backend.ok(Notices.findBusinesses(call, null)));
	}

	/** GetNoticeDetailRequest {NoticeID}: body Notice, the public view of a published (or past) notice. */
	static JsonObject getNoticeDetail(Call call) {
		JsonObject viewer = call.optionalUser();
		return Backend.ok(Notices.noticeView(call.store, Notices.visibleNotice(call.store, call.lng("NoticeID"), viewer), viewer));
	}

	/** GetModelDetailRequest {UserID}: body VUser_Model. */
	static JsonObject getModelDetail(Call call) {
		JsonObject model = Notices.role(Notices.user(call.store, call.lng("UserID")), "model");
		return Notices.modelDetail(call, model);
	}

	/** GetBusinessDetailRequest {UserID}: body VUser_Business. */
	static JsonObject getBusinessDetail(Call call) {
		JsonObject business = Notices.role(Notices.user(call.store, call.lng("UserID")), "business", "fans");
		return Backend.ok(Notices.businessView(call.store, business, null));
	}

	/** GetModelAlbumsListRequest {UserID, Type, time, count}: the model's credit albums (a guest sees only those). */
	static JsonObject getModelAlbumsList(Call call) {
		JsonObject model = Notices.role(Notices.user(call.store, call.lng("UserID")), "model");
		return Backend.ok(Notices.albumsOf(call.store, Notices.id(model), "credit", call.lng("time"),
				call.integer("count") == null || call.integer("count") <= 0 ? Notices.LIST : call.integer("count")));
	}

	/** GetModelNoticeListRequest {UserID, time, count}: the model's schedule (VModelWork, calendar string, count). */
	static JsonObject getModelNoticeList(Call call) {
		return Notices.modelNotices(call, null);
	}
}
