/*
 * Builds and sends the app's server requests. Most methods fill a request object, stamp it with
 * the session token from AppState, serialize it to UTF-8 JSON and post it to an ApiConfig.buildUrl
 * endpoint. HttpManager gets a per-endpoint HttpCallback that wraps the caller's TaskCallback.
 * Each request method wraps its body in an empty catch, so a failure while building the request
 * ends the method without calling the listener. The load helpers call AppState's showOnUiThread
 * with an activity, then issue a request whose callback is bound to that activity.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.model.CancelEmployAcceptRequest;
import com.model.main.data.model.CancelEmployRequest;
import com.model.main.data.model.CancelJobRequest;
import com.model.main.data.model.CheckNoticeUpdateRequest;
import com.model.main.data.model.ComplainNoticeRequest;
import com.model.main.data.model.EvaluateNoticeRequest;
import com.model.main.data.model.FindBusinessRequest;
import com.model.main.data.model.FindModelRequest;
import com.model.main.data.model.FindNoticeRequest;
import com.model.main.data.model.GetBusinessAlbumsListRequest;
import com.model.main.data.model.GetBusinessDetailRequest;
import com.model.main.data.model.GetBusinessNoticeListRequest;
import com.model.main.data.model.GetFirstPageRequest;
import com.model.main.data.model.GetModelAlbumsListRequest;
import com.model.main.data.model.GetModelDetailRequest;
import com.model.main.data.model.GetModelNoticeListRequest;
import com.model.main.data.model.GetMyAlbumsListRequest;
import com.model.main.data.model.GetMyInfoRequest;
import com.model.main.data.model.GetMyNoticeListRequest;
import com.model.main.data.model.GetNoticeDetailRequest;
import com.model.main.data.model.ReadCancelEmployRequest;
import com.model.main.data.model.RemoveAlbumRequest;
import com.model.main.data.model.RequestJobRequest;
import com.model.main.data.model.SuggestionRequest;
import com.model.main.data.model.UpdateNoticeRequest;
import com.model.main.data.model.UpdateUserInfoRequest;
import com.model.main.data.user.GetBannerDetailRequest;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.data.Request;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.model.MDMyAccountActivity;

public class SyrabexApi {

	/**
	 * Created on the first getInstance call and returned on every later call. The field is public
	 * and not final, so it can also be assigned directly.
	 */
	public static SyrabexApi instance = null;
	public static SyrabexApi getInstance() {
		if (instance == null) {
			instance = new SyrabexApi();
		}
		return instance;
	}
	
	/**
	 * Sends AppState.lastNoticeId as the anchor. FirstPageCallback2 overwrites that field with the
	 * anchor from each parsed reply, so every call carries the anchor returned by the previous
	 * one.
	 */
	public void getFirstPage(final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetFirstPageRequest request = new GetFirstPageRequest();
			request.token = AppState.getInstance().token;
			request.ClientType = ApiConfig.clientType;
			request.ChannelType = ApiConfig.channelType;
			request.anchor = AppState.getInstance().lastNoticeId;
			
			// getBytes with a charset name can throw UnsupportedEncodingException. Like any
			// exception here, it reaches the empty catch, and neither the request nor a listener
			// call follows.
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FirstPageCallback2(this, listener);


			// The null headers argument and the trailing false are passed the same way by every
			// request method in this class.
			httpManager.request(ApiConfig.buildUrl("model/getFirstPage_v3"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same request shape as getFirstPage, but no anchor is read from AppState. It posts to a
	 * separate endpoint and hands the reply to FirstPageHandler instead of FirstPageCallback2.
	 */
	public void getFirstPageModels(final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetFirstPageRequest request = new GetFirstPageRequest();
			request.token = AppState.getInstance().token;
			request.ClientType = ApiConfig.clientType;
			request.ChannelType = ApiConfig.channelType;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FirstPageHandler(this, listener);


			httpManager.request(ApiConfig.buildUrl("model/getFirstPageModels"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The banner request carries only the ID. Unlike the other request methods, it sets no token.
	 */
	public void getBannerDetail(long ID,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetBannerDetailRequest request = new GetBannerDetailRequest();
			request.ID = ID;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new BannerDetailHandler(this, listener);


			httpManager.request(ApiConfig.buildUrl("model/getBannerDetail"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reply parsing is left to NoticeDetailParser. loadNoticeDetail and loadNoticeDetailActivity
	 * both call this method, each with its own listener in place of the caller's.
	 */
	public void getNoticeDetail(long NoticeID,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetNoticeDetailRequest request = new GetNoticeDetailRequest();
			request.token = AppState.getInstance().token;
			request.NoticeID = NoticeID;
			
			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new NoticeDetailParser(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getNoticeDetail"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the token and the target user ID; the reply goes to ModelDetailParser.
	 */
	public void getModelDetail(long UserID,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetModelDetailRequest request = new GetModelDetailRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			
			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new ModelDetailParser(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getModelDetail"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same shape as getModelDetail but for the business endpoint. loadBusinessDetail reaches it
	 * with a BusinessDetailCallback bound to an activity.
	 */
	public void getBusinessDetail(long UserID,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetBusinessDetailRequest request = new GetBusinessDetailRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			
			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new BusinessDetailParser(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getBusinessDetail"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * time, CreateTime and count are optional. Each is copied only when greater than zero, so 0 or
	 * a negative value leaves whatever the new request object already holds. For example, time =
	 * -1, CreateTime = 0, count = 20 sets only UserID, token and count 20.
	 */
	public void getBusinessNoticeList(long UserID
			,long time,long CreateTime,int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetBusinessNoticeListRequest request = new GetBusinessNoticeListRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			if (CreateTime > 0) {
				request.CreateTime = CreateTime;
			}

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new BusinessNoticeListParser(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getBusinessNoticeList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Applies the same positive-only rule to time and count. This list has no CreateTime cursor.
	 */
	public void getBusinessAlbumsList(long UserID
			,long time,int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetBusinessAlbumsListRequest request = new GetBusinessAlbumsListRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new BusinessAlbumsCallback(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getBusinessAlbumsList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * time and count follow the positive-only rule. isCredit true selects UserAlbums.Type.credit;
	 * false leaves Type as the new request object holds it.
	 */
	public void getModelAlbumsList(long UserID
			,long time,int count, boolean isCredit
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetModelAlbumsListRequest request = new GetModelAlbumsListRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			if (isCredit) {
				request.Type = UserAlbums.Type.credit;
			}

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new ModelAlbumsCallback(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getModelAlbumsList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Always requests the credit album type, posting to the same endpoint as getModelAlbumsList.
	 * The reply goes through ModelAlbumsListHandler2 instead of ModelAlbumsCallback.
	 */
	public void getModelAlbumsListCredit(long UserID
			,long time,int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetModelAlbumsListRequest request = new GetModelAlbumsListRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			request.Type = UserAlbums.Type.credit;

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new ModelAlbumsListHandler2(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getModelAlbumsList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same optional-field rule as getBusinessNoticeList: time, CreateTime and count are set only
	 * when positive. This one posts to the model notice list endpoint.
	 */
	public void getModelNoticeList(long UserID
			,long time,long CreateTime,int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetModelNoticeListRequest request = new GetModelNoticeListRequest();
			request.token = AppState.getInstance().token;
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			if (CreateTime > 0) {
				request.CreateTime = CreateTime;
			}

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new ModelNoticeListHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getModelNoticeList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds the request by serializing the User to JSON and parsing that text as an
	 * UpdateUserInfoRequest, so the user's data carries over through its JSON form. A null user
	 * throws inside the try, and nothing is sent.
	 */
	public void updateUserInfo(User user, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			UpdateUserInfoRequest request = UpdateUserInfoRequest.toObject(user.toJson(), UpdateUserInfoRequest.class);
			// Set after the copy, so the current session token replaces any token value the user's
			// JSON carried into the request.
			request.token = AppState.getInstance().token;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new UpdateUserInfoHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/updateUserInfo"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Uses the base Request type, so the body holds only the token.
	 */
	public void orderAuth(final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			Request request = new Request();
			request.token = AppState.getInstance().token;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new OrderAuthHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/orderAuth"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * loadMyInfo, its four numbered variants and loadMyAccount all reach this same request. Each
	 * passes a different callback to handle the one reply shape.
	 */
	public void getMyInfo(final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetMyInfoRequest request = new GetMyInfoRequest();
			request.token = AppState.getInstance().token;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new MyInfoHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getMyInfo"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * time and count are set only when positive; isCredit true adds the credit album type.
	 * loadMyAlbums calls this with (-1, 9, false): -1 fails the check so no time is set, count
	 * becomes 9, and Type is left untouched.
	 */
	public void getMyAlbumsList(long time,int count, boolean isCredit, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetMyAlbumsListRequest request = new GetMyAlbumsListRequest();
			request.token = AppState.getInstance().token;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			if (isCredit) {
				request.Type = UserAlbums.Type.credit;
			}
			
			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new MyAlbumsListHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getMyAlbumsList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Unlike the other list methods, time and count are copied unconditionally, so 0 or negative
	 * values are sent as given. state is assigned as is, null included.
	 */
	public void getMyNoticeList(String state, long time,int count, final TaskCallback listener) {
		
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetMyNoticeListRequest request = new GetMyNoticeListRequest();
			request.token = AppState.getInstance().token;
			request.state = state;
			request.time = time;
			request.count = count;
			
			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new MyNoticeListHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getMyNoticeList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The anchor comes from the caller. It is neither read from nor written to AppState here,
	 * unlike the first-page anchor.
	 */
	public void checkNoticeUpdate(long noticeId, long anchor, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			CheckNoticeUpdateRequest request = new CheckNoticeUpdateRequest();
			request.token = AppState.getInstance().token;
			request.NoticeID = noticeId;
			request.Anchor = anchor;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new CheckNoticeUpdateHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/checkNoticeUpdate"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Every filter is assigned as given, including null strings and null money bounds. offset and
	 * count are copied without the positive-only check the list methods use.
	 */
	public void findNoticeWithSection(String keyword,String sex,String city,String type,String subType,String sortType,Integer money_min,Integer money_max,int offset,int count,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			FindNoticeRequest request = new FindNoticeRequest();
			request.token = AppState.getInstance().token;
			
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.type = type;
			request.subType = subType;
			request.sortType = sortType;
			request.offset = offset;
			request.count = count;
			request.money_min = money_min;
			request.money_max = money_max;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FindNoticeHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/findNoticeWithSection"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fills only keyword, sex, city, offset and count of FindModelRequest. findModelWithSection
	 * uses the same request type with more filters, a different endpoint and
	 * FindModelSecondaryHandler.
	 */
	public void findModel(String keyword,String sex,String city,int offset,int count,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			FindModelRequest request = new FindModelRequest();
			request.token = AppState.getInstance().token;
			
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = offset;
			request.count = count;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FindModelHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/findModel"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * The boxed Integer filters (height bounds and leg) may be null and are assigned without
	 * checks, as are the string filters.
	 */
	public void findModelWithSection(String keyword,String sex,String city,String sortType,String labelType,String labelStyle
			, Integer height_min, Integer height_max, String cup
			, Integer leg, int offset, int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			FindModelRequest request = new FindModelRequest();
			request.token = AppState.getInstance().token;
			
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = offset;
			request.count = count;
			request.sortType = sortType;
			request.labelStyle = labelStyle;
			request.labelType = labelType;
			request.height_min = height_min;
			request.height_max = height_max;
			request.cup = cup;
			request.leg = leg;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FindModelSecondaryHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/findModelWithSection"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	public void findBusiness(String keyword,String sex,String city,int offset,int count,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			FindBusinessRequest request = new FindBusinessRequest();
			request.token = AppState.getInstance().token;
			
			request.keyword = keyword;
			request.sex = sex;
			request.city = city;
			request.offset = offset;
			request.count = count;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new FindBusinessHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/findBusiness"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the token and job ID; the reply goes to RequestJobHandler.
	 */
	public void requestJob(long JobID, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			RequestJobRequest request = new RequestJobRequest();
			request.token = AppState.getInstance().token;
			request.JobID = JobID;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new RequestJobHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/requestJob"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same body shape as requestJob, posted to the cancel endpoint with CancelJobHandler.
	 */
	public void cancelJob(long JobID, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			CancelJobRequest request = new CancelJobRequest();
			request.token = AppState.getInstance().token;
			request.JobID = JobID;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new CancelJobHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/cancelJob"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * cancelEmployAccept and cancelEmployAcceptAlt send identical requests to the same endpoint.
	 * They differ only in the callback that handles the reply.
	 */
	public void cancelEmployAccept(long JobID, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			CancelEmployAcceptRequest request = new CancelEmployAcceptRequest();
			request.token = AppState.getInstance().token;
			request.JobID = JobID;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new CancelEmployAcceptHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/cancelEmployAccept"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same request as cancelEmployAccept; only CancelEmployAcceptSecondaryHandler differs.
	 */
	public void cancelEmployAcceptAlt(long JobID, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			CancelEmployAcceptRequest request = new CancelEmployAcceptRequest();
			request.token = AppState.getInstance().token;
			request.JobID = JobID;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new CancelEmployAcceptSecondaryHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/cancelEmployAccept"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * score is a required int, while punctual is a boxed Integer that may be null and is assigned
	 * as is. comment is likewise copied without checks.
	 */
	public void evaluateNotice(long noticeId, int score, Integer punctual, String comment, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			EvaluateNoticeRequest request = new EvaluateNoticeRequest();
			request.token = AppState.getInstance().token;
			request.NoticeID = noticeId;
			request.Punctual = punctual;
			request.Score = score;
			request.Comment = comment;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new EvaluateNoticeHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/evaluateNotice"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * desResIds travels as one string in DesResIDs. The reply goes to
	 * EvaluateNoticeSecondaryHandler rather than a handler named after this endpoint.
	 */
	public void complainNotice(long noticeId, String reason, String des, String desResIds, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			ComplainNoticeRequest request = new ComplainNoticeRequest();
			request.token = AppState.getInstance().token;
			request.NoticeID = noticeId;
			request.Reason = reason;
			request.Des = des;
			request.DesResIDs = desResIds;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new EvaluateNoticeSecondaryHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/complainNotice"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the token and the suggestion text unchanged; the reply goes to SuggestionHandler.
	 */
	public void suggestion(String suggestion, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			SuggestionRequest request = new SuggestionRequest();
			request.token = AppState.getInstance().token;
			request.suggestion = suggestion;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new SuggestionHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/suggestion"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Only one of ID and IDList is left non-null. A non-null list wins and clears ID, even when
	 * the list is empty; otherwise ID is sent and IDList cleared. For example, (5, null) sends ID
	 * 5, while (5, [7, 8]) sends IDList [7, 8] and ignores 5.
	 */
	public void removeAlbum(long ID, List<Long> IDList, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			RemoveAlbumRequest request = new RemoveAlbumRequest();
			request.token = AppState.getInstance().token;
			if (IDList != null) {
				request.ID = null;
				request.IDList = IDList;
			} else {
				request.IDList = null;
				request.ID = ID;
			}
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new RemoveAlbumHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/removeAlbum"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Posts the job ID and reason text to the v2 cancel endpoint.
	 */
	public void cancelEmploy(long jobId, String cancelReason, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			CancelEmployRequest request = new CancelEmployRequest();
			request.token = AppState.getInstance().token;
			request.JobID = jobId;
			request.CancelReason = cancelReason;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new CancelEmployHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/cancelEmploy_v2"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends only the token and job ID to the v2 read endpoint; the reply goes to
	 * ReadCancelEmployHandler.
	 */
	public void readCancelEmploy(long jobId, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			ReadCancelEmployRequest request = new ReadCancelEmployRequest();
			request.token = AppState.getInstance().token;
			request.JobID = jobId;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new ReadCancelEmployHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/read_cancelemploy_v2"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * time is boxed and copied into AlarmTime, so a null time is assigned as is. memo is copied
	 * the same way.
	 */
	public void updateNotice(long jobId, Long time, String memo, final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			UpdateNoticeRequest request = new UpdateNoticeRequest();
			request.token = AppState.getInstance().token;
			request.JobID = jobId;
			request.AlarmTime = time;
			request.Memo = memo;
			
			byte[] postData = request.toJson().getBytes("utf-8");
			
			HttpCallback callback = new UpdateNoticeHandler(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/updateNotice"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	

	/**
	 * Calls showOnUiThread with the activity before fetching. offset is never sent to the server;
	 * it goes only to NoticeDetailTaskHandler along with the activity.
	 */
	public void loadNoticeDetail(final long noticeId, final int offset, final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		getNoticeDetail(noticeId,new NoticeDetailTaskHandler(this, offset, context));
	}

	
	/**
	 * The fetch goes through SyrabexApi.getInstance(), while the callback receives this instance.
	 */
	public void loadBusinessDetail(final long userId, final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getBusinessDetail(userId,
						new BusinessDetailCallback(this, context));
	}
	/**
	 * loadMyInfo and the four helpers after it make the same getMyInfo request. They differ only
	 * in which activity-bound callback handles the reply.
	 */
	public void loadMyInfo(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyInfo(new MyInfoAuthCallback(this, context));
	}
	public void loadMyInfoAlt(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyInfo(new MyInfoDetailCallback(this, context));
	}
	public void loadMyInfoSecond(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyInfo(new MyMcardCallback(this, context));
	}
	public void loadMyInfoThird(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyInfo(new MyPhotoCallback(this, context));
	}
	public void loadMyInfoFourth(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyInfo(new ChangeRoleCallback(this, context));
	}
	
	/**
	 * Requests the first batch of the user's own albums. time -1 is skipped by the positive-only
	 * check, count is 9, and false keeps the default album type.
	 */
	public void loadMyAlbums(final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getMyAlbumsList(-1,9,false,new MyAlbumsCallback(this, context));
	}

	/**
	 * Fetches the same notice detail as loadNoticeDetail, but with NoticeDetailCallback2 and no
	 * offset.
	 */
	public void loadNoticeDetailActivity(final long noticeId, final Activity context) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getNoticeDetail(noticeId,new NoticeDetailCallback2(this, context));
	}
	
	/**
	 * Unlike the other load helpers, this one does not call showOnUiThread before the request.
	 */
	public void loadMyAccount(final MDMyAccountActivity context) {
		SyrabexApi.getInstance().getMyInfo(new MyAccountCallback(this, context));
	}

	/**
	 * Builds the same request as getModelAlbumsListCredit; setting the token last here changes
	 * nothing in the body. The reply is handed to ModelAlbumsParser.
	 */
	public void getModelAlbumsCredit(long UserID
			,long time,int count
			,final TaskCallback listener) {
		try {
			HttpManager httpManager = HttpManager.getInstance();
			
			GetModelAlbumsListRequest request = new GetModelAlbumsListRequest();
			request.UserID = UserID;
			if (time > 0) {
				request.time = time;
			}
			if (count > 0) {
				request.count = count;
			}
			request.Type = UserAlbums.Type.credit;
			request.token = AppState.getInstance().token;

			byte[] postData = request.toJson().getBytes("utf-8");

			HttpCallback callback = new ModelAlbumsParser(this, listener);

			httpManager.request(ApiConfig.buildUrl("model/getModelAlbumsList"), "post", null, postData, callback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Passes time 0, which the positive-only check skips, and count 9. The user ID goes both into
	 * the request and to IdentityPhotoCallback.
	 */
	public void loadModelAlbums(final Activity context, final long mUserId) {
		AppState.getInstance().showOnUiThread(context);
		SyrabexApi.getInstance().getModelAlbumsCredit(mUserId, 0, 9,new IdentityPhotoCallback(this, context, mUserId));
	}
}
