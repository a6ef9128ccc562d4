/*
 * Builds and sends the guest-side requests. Each method fills a request object, serializes it to
 * UTF-8 JSON and posts it through the HttpManager singleton to ApiConfig.buildUrl of a guest path,
 * with a per-endpoint HttpCallback that decodes the reply for the caller's TaskCallback. AppState
 * supplies shared values read here: the search token and the first-page anchor that
 * FirstPageCallback writes back. The two open methods first show AppState's display for an
 * activity, then leave its dismissal and any navigation to the result listener.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.guest.FindBusinessRequest;
import com.model.main.data.guest.FindModelRequest;
import com.model.main.data.guest.FindNoticeRequest;
import com.model.main.data.guest.GetBusinessAlbumsListRequest;
import com.model.main.data.guest.GetBusinessDetailRequest;
import com.model.main.data.guest.GetBusinessNoticeListRequest;
import com.model.main.data.guest.GetCategoryModelsRequest;
import com.model.main.data.guest.GetFirstPageRequest;
import com.model.main.data.guest.GetModelAlbumsListRequest;
import com.model.main.data.guest.GetModelDetailRequest;
import com.model.main.data.guest.GetModelNoticeListRequest;
import com.model.main.data.guest.GetNoticeDetailRequest;
import com.model.main.data.user.GetBannerDetailRequest;
import com.model.main.entities.CommonDef;
import com.model.main.entities.UserAlbums;

import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;

public class GuestApi {
	/**
	 * Lazily created shared instance; getInstance builds it on the first call and returns the same
	 * object afterwards.
	 */
	public static GuestApi instance;
	public static GuestApi getInstance() {
		if (instance == null) instance = new GuestApi();
		return instance;
	}
	
	//获取首页公告。
	public void getFirstPage(TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetFirstPageRequest request = new GetFirstPageRequest();
			request.ClientType = ApiConfig.clientType;
			request.ChannelType = ApiConfig.channelType;
			// Sends the anchor that FirstPageCallback stored from the previous first-page reply;
			// that callback overwrites it again when this request's reply decodes.
			request.anchor = AppState.getInstance().lastNoticeId;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			// All posts here pass null as the third argument and false as the last; only the path,
			// body and callback differ per endpoint.
			httpManager.request(ApiConfig.buildUrl("guest/getFirstPage_v3"), "post", null, requestBody, new FirstPageCallback(this, listener), false);
		} catch(Exception e) {
		}
	}

	//获取首页达人
	public void getFirstPageModels(TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			// Same request type as getFirstPage but with no anchor set, and its callback doesn't
			// update lastNoticeId, so calling it doesn't change the anchor getFirstPage sends.
			GetFirstPageRequest request = new GetFirstPageRequest();
			request.ClientType = ApiConfig.clientType;
			request.ChannelType = ApiConfig.channelType;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			FirstPageModelsCallback firstPageModelsCallback = new FirstPageModelsCallback(this, listener);
			httpManager.request(ApiConfig.buildUrl("guest/getFirstPageModels"), "post", null, requestBody, firstPageModelsCallback, false);
		} catch(Exception e) {
		}
	}

	/**
	 * Sends only the banner ID, with no client or channel type and no token; BannerDetailCallback
	 * decodes the reply for the listener.
	 */
	public void getBannerDetail(long bannerId, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetBannerDetailRequest request = new GetBannerDetailRequest();
			request.ID = bannerId;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getBannerDetail"), "post", null, requestBody, new BannerDetailCallback(this, listener), false);
		} catch(Exception e) {
		}
	}
	
	//获取某个信息的详细信息。
	public void getNoticeDetail(long noticeId, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetNoticeDetailRequest request = new GetNoticeDetailRequest();
			// openNoticeDetail reaches the server through this method, passing a
			// NoticeDetailListener2 that reacts to the decoded reply.
			request.NoticeID = noticeId;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getNoticeDetail"), "post", null, requestBody, new NoticeDetailCallback(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//获取达人信息的详细信息。
	public void getModelDetail(long userId, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetModelDetailRequest request = new GetModelDetailRequest();
			request.UserID = userId;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			// The reply is handled by ModelDetailHandler, which receives this GuestApi and the
			// caller's listener.
			httpManager.request(ApiConfig.buildUrl("guest/getModelDetail"), "post", null, requestBody, new ModelDetailHandler(this, listener), false);
		} catch(Exception e) {
		}
	}
	
	//获取商家信息的详细信息。
	public void getBusinessDetail(long userId, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetBusinessDetailRequest request = new GetBusinessDetailRequest();
			request.UserID = userId;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			// openBusinessDetail calls this with a BusinessDetailListener; the raw reply goes to
			// BusinessDetailHandler3 together with that listener.
			httpManager.request(ApiConfig.buildUrl("guest/getBusinessDetail"), "post", null, requestBody, new BusinessDetailHandler3(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//获取商家发布的信息列表。
	public void getBusinessNoticeList(long userId, long anchor, long createDate, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetBusinessNoticeListRequest request = new GetBusinessNoticeListRequest();
			request.UserID = userId;
			// A zero or negative anchor, count or createDate leaves its field unset, so the
			// request's own default is serialized; for example anchor 0, createDate 0, count 20
			// sets only UserID and count.
			if (anchor > 0) request.time = anchor;
			if (count > 0) request.count = count;
			if (createDate > 0) request.CreateTime = createDate;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getBusinessNoticeList"), "post", null, requestBody, new BusinessNoticeListHandler(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//获取商家的发布的精彩相册列表。
	public void getBusinessAlbumsList(long userId, long anchor, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetBusinessAlbumsListRequest request = new GetBusinessAlbumsListRequest();
			request.UserID = userId;
			// Same rule as the notice list: anchor goes to time and count is set only when above
			// zero; there is no creation-time filter here.
			if (anchor > 0) request.time = anchor;
			if (count > 0) request.count = count;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getBusinessAlbumsList"), "post", null, requestBody, new BusinessAlbumsListHandler(this, listener), false);
		} catch(Exception e) {
		}		
	}

	//获取某个达人的精彩相册列表。
	public void getModelAlbumsList(long userId, long anchor, int count, boolean isUsable, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetModelAlbumsListRequest request = new GetModelAlbumsListRequest();
			request.UserID = userId;
			if (anchor > 0) request.time = anchor;
			if (count > 0) request.count = count;
			// isUsable true restricts the request to UserAlbums.Type.credit; false leaves Type at
			// the request's default.
			if ( isUsable != false ) {
				request.Type = UserAlbums.Type.credit;
			}
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getModelAlbumsList"), "post", null, requestBody, new ModelAlbumsListHandler(this, listener), false);
		} catch(Exception e) {
		}		
	}

	//获取达人发某个人的消息列表。
	public void getModelNoticeList(long userId, long anchor, long createDate, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetModelNoticeListRequest request = new GetModelNoticeListRequest();
			request.UserID = userId;
			// Non-positive anchor, count and createDate are skipped, as in getBusinessNoticeList;
			// the reply goes to ModelNoticeListCallback.
			if (anchor > 0) request.time = anchor;
			if (count > 0) request.count = count;
			if (createDate > 0) request.CreateTime = createDate;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getModelNoticeList"), "post", null, requestBody, new ModelNoticeListCallback(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//获取某个分类下的达人
	public void getCategoryModels(String category, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			GetCategoryModelsRequest request = new GetCategoryModelsRequest();
			// category must be the exact name of a CommonDef.TopCategory constant; any other
			// string, or null, makes valueOf throw, the catch below is reached and no request is
			// sent.
			request.Category = CommonDef.TopCategory.valueOf(category);
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/getCategoryModels"), "post", null, requestBody, new CategoryModelsCallback(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//在公告中搜索。
	public void findNotice(String keyword, String sex, String city, String type, String subType, String sortType, int start, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			FindNoticeRequest request = new FindNoticeRequest();
			// The four search calls attach AppState's token. start is sent as offset and count
			// as-is, without the list calls' skipping of zero or negative values, so start 0 and
			// count 0 are both sent.
			request.token = AppState.getInstance().token;
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.type = type;
			request.subType = subType;
			request.sortType = sortType;
			request.offset = start;
			request.count = count;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/findNotice"), "post", null, requestBody, new FindNoticeCallback(this, listener), false);
		} catch(Exception e) {
		}
	}
	
	//查找人物。
	public void findModel(String keyword, String sex, String city, int start, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			// Same fields as findBusiness but posted to guest/findModel; results are decoded by
			// FindModelCallback.
			FindModelRequest request = new FindModelRequest();
			request.token = AppState.getInstance().token;
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = start;
			request.count = count;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/findModel"), "post", null, requestBody, new FindModelCallback(this, listener), false);
		} catch(Exception e) {
		}
	}
	
	//查找带有相册的人物。
	public void findModelWithAlbums(String keyword, String sex, String city, String sortType, String labelType, String labelStyle, int start, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			// Reuses FindModelRequest and adds sortType, labelType and labelStyle, which findModel
			// leaves unset; labelType is the fifth parameter and labelStyle the sixth, the reverse
			// of the assignment order here.
			FindModelRequest request = new FindModelRequest();
			request.token = AppState.getInstance().token;
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = start;
			request.count = count;
			request.sortType = sortType;
			request.labelStyle = labelStyle;
			request.labelType = labelType;

			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/findModelWithAlbums"), "post", null, requestBody, new FindModelWithAlbumsCallback(this, listener), false);
		} catch(Exception e) {
		}		
	}
	
	//查找商家
	public void findBusiness(String keyword, String sex, String city, int start, int count, TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			FindBusinessRequest request = new FindBusinessRequest();
			// Sends sex and city filters like the model search, with its own request type and
			// FindBusinessCallback.
			request.token = AppState.getInstance().token;
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = start;
			request.count = count;
			byte[] requestBody = request.toJson().getBytes("utf-8");
			httpManager.request(ApiConfig.buildUrl("guest/findBusiness"), "post", null, requestBody, new FindBusinessCallback(this, listener), false);
		} catch(Exception e) {
		}
	}
	
	public void openBusinessDetail(long userId, Activity activity) {
		// Shown before the request so every branch of BusinessDetailListener (success, server
		// error or failure) has something to dismiss on the UI thread.
		AppState.getInstance().showOnUiThread(activity);
		// Goes through getInstance rather than this; both name the same object while instance
		// isn't replaced.
		GuestApi.getInstance().getBusinessDetail(userId, new BusinessDetailListener(this, activity));
	}
	
	public void openNoticeDetail(long noticeID, Activity activity) {
		// Same pattern as openBusinessDetail: NoticeDetailListener2 dismisses this display in each
		// of its branches.
		AppState.getInstance().showOnUiThread(activity);
		GuestApi.getInstance().getNoticeDetail(noticeID, new NoticeDetailListener2(this, activity));
	}
}
