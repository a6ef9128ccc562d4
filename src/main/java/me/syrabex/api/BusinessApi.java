/*
 * Builds and posts the client's business-side server requests. Each request method fills a request
 * object from its arguments, and most also add the session token read from AppState at call time.
 * The object is serialized to JSON, encoded as UTF-8 and posted through the shared HttpManager to
 * a "business/..." URL from ApiConfig.buildUrl. The response goes to a handler constructed from
 * this instance and the caller's TaskCallback. The open... methods chain onto those requests,
 * passing a handler built around an Activity in place of a caller callback. One instance is shared
 * through getInstance.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.AddNoticeMessageRequest;
import com.model.main.data.business.AddNoticeRequest;
import com.model.main.data.business.BusinessFindModelRequest;
import com.model.main.data.business.BusinessFindNoticeRequest;
import com.model.main.data.business.CancelEmployRequest;
import com.model.main.data.business.CancelNoticeRequest;
import com.model.main.data.business.CheckNoticeUpdateRequest;
import com.model.main.data.business.ComplainModelRequest;
import com.model.main.data.business.DeleteNoticeRequest;
import com.model.main.data.business.EmployModelRequest;
import com.model.main.data.business.EvaluateModelRequest;
import com.model.main.data.business.FindBusinessRequest;
import com.model.main.data.business.GetBusinessAlbumsListRequest;
import com.model.main.data.business.GetBusinessDetailRequest;
import com.model.main.data.business.GetBusinessNoticeListRequest;
import com.model.main.data.business.GetCategoryModelsRequest;
import com.model.main.data.business.GetFirstPageRequest;
import com.model.main.data.business.GetModelAlbumsListRequest;
import com.model.main.data.business.GetModelDetailRequest;
import com.model.main.data.business.GetModelNoticeListRequest;
import com.model.main.data.business.GetMyAlbumsListRequest;
import com.model.main.data.business.GetMyInfoRequest;
import com.model.main.data.business.GetMyNoticeListRequest;
import com.model.main.data.business.GetNoticeDetailRequest;
import com.model.main.data.business.InviteModelRequest;
import com.model.main.data.business.LockNoticeRequest;
import com.model.main.data.business.PayLaterRequest;
import com.model.main.data.business.PayOfflineRequest;
import com.model.main.data.business.ReadCancelEmployRequest;
import com.model.main.data.business.RefuseModelRequest;
import com.model.main.data.business.RemoveAlbumRequest;
import com.model.main.data.business.SuggestionRequest;
import com.model.main.data.business.UnlockNoticeRequest;
import com.model.main.data.business.UpdateModelMemoRequest;
import com.model.main.data.business.UpdateNoticeRequest;
import com.model.main.data.business.UpdateUserInfoRequest;
import com.model.main.data.user.GetBannerDetailRequest;
import com.model.main.data.user.GetNoticeInvitesRequest;
import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.net.HttpManager;
import me.syrabex.net.HttpCallback;
import me.syrabex.net.TaskCallback;
import me.syrabex.view.business.BNMyAccountActivity;

/**
 * Holds no state besides the static instance field. Every request method reads the token from
 * AppState when it runs, so a token change takes effect on the next call. Nothing is kept between
 * requests.
 */
public class BusinessApi {

    /**
     * Public and non-final, so code outside this class can read or reassign the shared instance.
     * getInstance builds a new one only while this is null.
     */
    public static BusinessApi instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as the field has not been reset to null.
     */
    public static BusinessApi getInstance() {
        if (instance == null) {
            instance = new BusinessApi();
        }
        return instance;
    }
    
    
    /**
     * Requests the first page. Unlike getFirstPageModels, it also sends AppState's lastNoticeId as
     * anchor, so the result depends on the last notice the app recorded. GetFirstPageCallback
     * receives the response.
     */
    public void getFirstPage(TaskCallback callback)
    {
    	// Any exception thrown while building the body, encoding it or issuing the request is
    	// caught below and dropped. In that case the caller hears nothing from this method itself.
    	// Every request method in this class follows the same pattern.
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetFirstPageRequest requestObj = new GetFirstPageRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.ClientType = ApiConfig.clientType;   //客户端类型
	    	requestObj.ChannelType = ApiConfig.channelType;//客户端渠道  
	        // The anchor comes from shared AppState, not from the caller, so two calls can send
	        // different anchors if lastNoticeId changes between them.
	        requestObj.anchor = AppState.getInstance().lastNoticeId;
	        String body = requestObj.toJson();

	        // The body is passed to HttpManager as a byte array. The charset is named as a string,
	        // so getBytes declares UnsupportedEncodingException, which the catch absorbs.
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new GetFirstPageCallback(this,callback);
	        // The URL path goes through ApiConfig.buildUrl. Every request call in this class
	        // passes "post", a null third argument and false as the last flag; only the path, body
	        // and handler change.
	        manager.request(ApiConfig.buildUrl("business/getFirstPage_v3"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Uses the same request type as getFirstPage, with token, ClientType and ChannelType, but sets
     * no anchor. It posts to a different endpoint, and FirstPageHandler2 receives the response.
     */
    public void getFirstPageModels(TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetFirstPageRequest requestObj = new GetFirstPageRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.ClientType = ApiConfig.clientType;   //客户端类型
	    	requestObj.ChannelType = ApiConfig.channelType;//客户端渠道  
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new FirstPageHandler2(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getFirstPageModels"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Only the banner ID goes into the body. This is the one request method here that attaches no
     * token.
     */
    public void getBannerDetail(long bannerId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetBannerDetailRequest requestObj = new GetBannerDetailRequest();
	    	requestObj.ID = bannerId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BannerDetailHandler2(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getBannerDetail"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }


    /**
     * Fetches one notice by ID. Nine open... methods below call this with their own Activity-bound
     * listener, so any change to this request affects all of them.
     */
    public void getNoticeDetail(long noticeID,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetNoticeDetailRequest requestObj = new GetNoticeDetailRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeID;
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new GetNoticeDetailCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getNoticeDetail"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * Fetches a model user's detail by user ID. openModelDetail reuses this with
     * ModelDetailResultHandler.
     */
    public void getModelDetail(long userId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetModelDetailRequest requestObj = new GetModelDetailRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new ModelDetailResponseCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getModelDetail"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Fetches a business user's detail by user ID. openBusinessDetail reuses this with
     * BusinessDetailHandler.
     */
    public void getBusinessDetail(long businessUserId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetBusinessDetailRequest requestObj = new GetBusinessDetailRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = businessUserId;
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BusinessDetailHandler2(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getBusinessDetail"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Pages a business user's notices. anchor is sent as time, offset as count and dateTimeStamp
     * as CreateTime. Each is set only when it is greater than zero, so zero or a negative value
     * leaves that field as the new request object had it.
     */
    public void getBusinessNoticeList(long userId,long anchor,long dateTimeStamp,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetBusinessNoticeListRequest requestObj = new GetBusinessNoticeListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	// Example: openBusinessNotices passes anchor 0, dateTimeStamp 0 and offset 10. Only
	    	// count is set, to 10, and time and CreateTime stay at their defaults.
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	if(dateTimeStamp>0)
	    	{
	    		requestObj.CreateTime = dateTimeStamp;
	    	}
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BusinessNoticeListResponseHandler(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getBusinessNoticeList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Uses the same positive-only paging as getBusinessNoticeList but has no CreateTime filter.
     * BusinessAlbumsListResponseHandler receives the result.
     */
    public void getBusinessAlbumsList(long userId,long anchor,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetBusinessAlbumsListRequest requestObj = new GetBusinessAlbumsListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BusinessAlbumsListResponseHandler(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getBusinessAlbumsList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * type picks the album kind: 1 sends UserAlbums.Type.credit, 2 sends UserAlbums.Type.rular,
     * and any other value leaves Type unset. Example: type 3, anchor 0 and offset 9 set only
     * token, UserID and count 9.
     */
    public void getModelAlbumsList(long userId,long anchor,int offset,int type,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetModelAlbumsListRequest requestObj = new GetModelAlbumsListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	// Two separate ifs rather than else-if. Since 1 and 2 cannot both match, at most one
	    	// assignment runs.
	    	if(type==1)
	    	{
	    		requestObj.Type = UserAlbums.Type.credit;
	    	}
	    	if(type==2)
	    	{
	    		requestObj.Type = UserAlbums.Type.rular;
	    	}
	    	
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new ModelAlbumsListResponseHandler(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getModelAlbumsList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Builds the same body as getModelAlbumsList called with type 1. The response goes to
     * ModelAlbumsResponseCallback, not ModelAlbumsListResponseHandler, so the two differ only in
     * how the result is handled.
     */
    public void getCreditModelAlbumsList(long userId,long anchor,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetModelAlbumsListRequest requestObj = new GetModelAlbumsListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	// Type is fixed to credit whatever the arguments are.
	    	requestObj.Type = UserAlbums.Type.credit;
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new ModelAlbumsResponseCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getModelAlbumsList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Pages a model user's notices with the same rules as getBusinessNoticeList. time, count and
     * CreateTime are each sent only when the matching argument is positive.
     */
    public void getModelNoticeList(long userId,long anchor,long dateTimeStamp,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetModelNoticeListRequest requestObj = new GetModelNoticeListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.UserID = userId;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	if(dateTimeStamp>0)
	    	{
	    		requestObj.CreateTime = dateTimeStamp;
	    	}
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new ModelNoticeListResponseHandler(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getModelNoticeList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * category must match the name of a CommonDef.TopCategory constant exactly, including case.
     * Enum.valueOf throws for an unknown name or for null. The catch then absorbs the exception
     * and no request is sent.
     */
    public void getCategoryModels(String category,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetCategoryModelsRequest requestObj = new GetCategoryModelsRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	// The conversion runs before the request is built, so a bad category stops the call
	    	// before anything reaches HttpManager.
	    	requestObj.Category = CommonDef.TopCategory.valueOf(category);
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new GetCategoryModelsCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getCategoryModels"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Copies the user's data into the request by serializing the User to JSON and reading that
     * text back as an UpdateUserInfoRequest. The token is assigned after the copy, so the token
     * from AppState is the one sent.
     */
    public void updateUserInfo(User user,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	// A null user throws here on user.toJson(). The catch absorbs it and no request is
	    	// made.
	    	UpdateUserInfoRequest requestObj = UpdateUserInfoRequest.toObject(user.toJson(), UpdateUserInfoRequest.class);
	    	requestObj.token = AppState.getInstance().token;
	    	String body = requestObj.toJson();
	    	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new UpdateUserInfoCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/updateUserInfo"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * Fetches the signed-in user's info using only the token. Five methods below reuse it with
     * their own handlers: openMyInfoHome, openMyInfoDetail, openChangeRole, openMyAuth and
     * loadMyAccountInfo.
     */
    public void getMyInfo(TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetMyInfoRequest requestObj = new GetMyInfoRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new MyInfoCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getMyInfo"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Pages the current user's albums, sending anchor and offset as time and count only when
     * positive. Example: openMyAlbums passes -1 and 9, so time stays unset and count is 9.
     */
    public void getMyAlbumsList(long anchor,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetMyAlbumsListRequest requestObj = new GetMyAlbumsListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	if(anchor>0)
	    	{
	    		requestObj.time = anchor;
	    	}
	    	if(offset>0)
	    	{
	    		requestObj.count = offset;
	    	}
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BusinessAlbumsListHandler2(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getMyAlbumsList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    
    
    
    
    /**
     * Unlike the positive-only list methods, this assigns time, count and CreateTime without
     * checks. A zero or negative argument is sent as given instead of being left at the default.
     * state is passed through as a plain string.
     */
    public void getMyNoticeList(String state,long anchor,long dateTimeStamp,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetMyNoticeListRequest requestObj = new GetMyNoticeListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.State = state;
	    	requestObj.time = anchor;
	    	requestObj.count = offset;
	    	requestObj.CreateTime = dateTimeStamp;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new MyNoticeListParser(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getMyNoticeList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Reuses GetMyNoticeListRequest but sets neither State nor CreateTime, and posts to the
     * employ-notice endpoint. time and count are assigned without checks, as in getMyNoticeList.
     */
    public void getEmployNoticeList(long anchor,int offset,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetMyNoticeListRequest requestObj = new GetMyNoticeListRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.time = anchor;
	    	requestObj.count = offset;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new MyNoticeListCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getEmployNoticeList"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    

    /**
     * Sends the notice ID, and dateTimeStamp goes into the request's Anchor field.
     * BusinessCallback receives the response.
     */
    public void checkNoticeUpdate(long noticeID,long dateTimeStamp,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	CheckNoticeUpdateRequest requestObj = new CheckNoticeUpdateRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeID;
	    	requestObj.Anchor = dateTimeStamp;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new BusinessCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/checkNoticeUpdate"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * Copies the Notice into an AddNoticeRequest through a JSON round trip, as updateUserInfo does
     * with User. The token is set after the copy so AppState's value is the one posted.
     */
    public void addNotice(Notice notice,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	AddNoticeRequest requestObj = AddNoticeRequest.toObject(notice.toJson(), AddNoticeRequest.class);
	    	requestObj.token = AppState.getInstance().token;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new AddNoticeParser(this,callback);
	        manager.request(ApiConfig.buildUrl("business/addNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * Sends message as Msg together with the token. No notice ID is part of this request.
     * ResponseHandler receives the result.
     */
    public void addNoticeMessage(String message,TaskCallback callback)
    {
    	try
    	{
    		HttpManager manager = HttpManager.getInstance();
    		AddNoticeMessageRequest requestObj = new AddNoticeMessageRequest();
    		requestObj.token = AppState.getInstance().token;
    		requestObj.Msg = message;
    		String body = requestObj.toJson();
    		
    		byte[] bytes = body.getBytes("utf-8");
    		HttpCallback responseCallback = new ResponseHandler(this,callback);
    		manager.request(ApiConfig.buildUrl("business/addNoticeMessage"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }

    /**
     * Sends only the notice ID and token. deleteNotice builds a body of the same shape, but the
     * two use different endpoints and handlers.
     */
    public void cancelNotice(long noticeId,TaskCallback callback)
    {
    	try
    	{
    		HttpManager manager = HttpManager.getInstance();
    		CancelNoticeRequest requestObj = new CancelNoticeRequest();
    		requestObj.token = AppState.getInstance().token;
    		requestObj.NoticeID = noticeId;
    		String body = requestObj.toJson();
    		
    		byte[] bytes = body.getBytes("utf-8");
    		HttpCallback responseCallback = new CancelNoticeHandler(this,callback);
    		manager.request(ApiConfig.buildUrl("business/cancelNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Takes the same notice ID and token as cancelNotice, posted to the delete endpoint with
     * DeleteNoticeHandler.
     */
    public void deleteNotice(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	DeleteNoticeRequest requestObj = new DeleteNoticeRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();
	
	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new DeleteNoticeHandler(this,callback);
	        manager.request(ApiConfig.buildUrl("business/deleteNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Posts to the findNoticeWithSection endpoint. Every argument is copied as given, with no
     * positivity checks. minIncome and maxIncome become money_min and money_max. They are boxed
     * Integers, so callers can pass null for an open bound.
     */
    public void findNotice(String keyword,String sex,String city,String type,String subType,
    		String sortType,Integer minIncome,Integer maxIncome,int offset, int count, 
    		TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            BusinessFindNoticeRequest requestObj = new BusinessFindNoticeRequest();
            
            requestObj.token = AppState.getInstance().token;
            requestObj.keyword = keyword;
            requestObj.sex = sex;
            requestObj.city = city;
            requestObj.type = type;
            requestObj.subType = subType;
            requestObj.sortType = sortType;
            requestObj.offset = offset;
            requestObj.count = count;
            requestObj.money_min = minIncome;
            requestObj.money_max = maxIncome;
            
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new BusinessHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/findNoticeWithSection"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * Model search by keyword, sex and city with an explicit offset and count.
     * findModelWithSection uses the same request type, adds more filters, and has its own endpoint
     * and handler.
     */
    public void findModel(String keyword,String sex,String city, int offset,
    		int count, TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            BusinessFindModelRequest requestObj = new BusinessFindModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.keyword = keyword;
            requestObj.sex = sex;
            requestObj.city = city;
            requestObj.offset = offset;
            requestObj.count = count;            
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new BusinessResultHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/findModel"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * height_min, height_max and leg are boxed Integers and the other filters are strings, so any
     * of them can be passed as null. Each is copied into the request as given, with no range
     * checks.
     */
    public void findModelWithSection(String keyword,String sex,String city,String sortType,
    		String labelType, String labelStyle, Integer height_min, Integer height_max,
    		String cup, Integer leg, int offset,int count, TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            BusinessFindModelRequest requestObj = new BusinessFindModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.keyword = keyword;
            requestObj.sex = sex;
            requestObj.city = city;
            requestObj.offset = offset;
            requestObj.count = count;  
            
            requestObj.sortType = sortType;
            requestObj.labelStyle = labelStyle;
            requestObj.labelType = labelType;
            requestObj.height_min = height_min;
            requestObj.height_max = height_max;
            requestObj.cup = cup;
            requestObj.leg = leg;
            
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new BusinessResultAltHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/findModelWithSection"), "post", null, bytes, responseCallback,false);
        }        
        catch (Exception ex) {

        }
    }
    
    
    
    
    /**
     * Takes the same arguments as findModel but builds a FindBusinessRequest, posts to
     * findBusiness, and hands the result to FindBusinessHandler2.
     */
    public void findBusiness(String keyword,String sex,String city, int offset,
    		int count, TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            FindBusinessRequest requestObj = new FindBusinessRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.keyword = keyword;
            requestObj.sex = sex;
            requestObj.city = city;
            requestObj.offset = offset;
            requestObj.count = count;            
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new FindBusinessHandler2(this,callback);
            manager.request(ApiConfig.buildUrl("business/findBusiness"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }

    /**
     * Invites the users in userList to one notice. The list object itself is stored in the
     * request, and toJson runs right after, so the list's contents at that moment are what is
     * sent.
     */
    public void inviteModel(long noticeId, List<Long> userList,TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            InviteModelRequest requestObj = new InviteModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.NoticeID = noticeId;
            requestObj.UserIDList = userList;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new InviteModelHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/inviteModel"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * The refusal is identified by the notice, job and user IDs together. All three go in the
     * body.
     */
    public void refuseModel(long noticeId,long jobId,long userId,
    		TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            RefuseModelRequest requestObj = new RefuseModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.NoticeID = noticeId;
            requestObj.JobID = jobId;
            requestObj.UserID = userId;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new RefuseModelHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/refuseModel"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * Sends scoreList as the request's Scores for the given notice. The list is not checked or
     * copied here before serialization.
     */
    public void evaluateModel(long noticeId,List<EvaluateModelRequest.ModelScore> scoreList,
    		TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            EvaluateModelRequest requestObj = new EvaluateModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.NoticeID = noticeId;
            requestObj.Scores = scoreList;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new EvaluateModelHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/evaluateModel"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * Files a complaint about one user within one notice. reason, des and desResIDs are passed
     * through unchanged; desResIDs is a single string, and this method does not split or check it.
     */
    public void complainModel(long noticeId,long userId,String reason,String des,
    		String desResIDs,TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            ComplainModelRequest requestObj = new ComplainModelRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.NoticeID = noticeId;
            requestObj.UserID = userId;
            requestObj.Reason = reason;
            requestObj.Des = des;
            requestObj.DesResIDs = desResIDs;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new ComplainModelHandler(this,callback);
            manager.request(ApiConfig.buildUrl("business/complainModel"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * Sends free-text feedback with the token. SuggestionHandler2 receives the result.
     */
    public void suggestion(String suggestion,TaskCallback callback)
    {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            SuggestionRequest requestObj = new SuggestionRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.suggestion = suggestion;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new SuggestionHandler2(this,callback);
            manager.request(ApiConfig.buildUrl("business/suggestion"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }
    
    /**
     * Posts the chosen models as Models for the notice. EmployModelCallback receives the response.
     */
    public void employModel(long noticeId, List<EmployModelRequest.Node> employedModels,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	EmployModelRequest requestObj = new EmployModelRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	requestObj.Models = employedModels;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new EmployModelCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/employModel_v2"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Cancels one user's employment on a job. The job and user are identified by jobId and
     * user_ID, and cancelReason is sent as free text.
     */
    public void cancelEmploy(long jobId,long user_ID,String cancelReason,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	CancelEmployRequest requestObj = new CancelEmployRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.JobID = jobId;
	    	requestObj.UserID = user_ID;
	    	requestObj.CancelReason = cancelReason;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new CancelEmployCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/cancelEmploy_v2"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Takes the same job and user pair as cancelEmploy but carries no reason.
     * ReadCancelEmployCallback receives the result.
     */
    public void readCancelEmploy(long jobId,long userId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	ReadCancelEmployRequest requestObj = new ReadCancelEmployRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.JobID = jobId;
	    	requestObj.UserID = userId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new ReadCancelEmployCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/read_cancelemploy_v2"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Identifies the notice by ID alone. payLater sends a body of the same shape to its own
     * endpoint.
     */
    public void payOffline(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	PayOfflineRequest requestObj = new PayOfflineRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new PayOfflineCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/pay_offline_v2"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Same shape as payOffline, with PayLaterRequest and PayLaterCallback.
     */
    public void payLater(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	PayLaterRequest requestObj = new PayLaterRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new PayLaterCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/pay_later_v2"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * alarmTime is a boxed Long, so null is accepted; memo is a string. Both are copied as given,
     * together with the notice ID.
     */
    public void updateNotice(long noticeId,Long alarmTime,String memo, 
    		TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	UpdateNoticeRequest requestObj = new UpdateNoticeRequest();
	    	
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	requestObj.AlarmTime = alarmTime;
	    	requestObj.Memo = memo;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new UpdateNoticeCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/updateNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * The request type is GetNoticeInvitesRequest but it posts to a business endpoint.
     * openNoticeInvites reuses this with NoticeInvitesResultHandler.
     */
    public void getNoticeInvites(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	GetNoticeInvitesRequest requestObj = new GetNoticeInvitesRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new GetNoticeInvitesCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/getNoticeInvites"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Sends only the notice ID and token. unlockNotice mirrors it with its own request type,
     * endpoint and handler.
     */
    public void lockNotice(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	LockNoticeRequest requestObj = new LockNoticeRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new LockNoticeCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/lockNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * The counterpart of lockNotice, with the same body shape.
     */
    public void unlockNotice(long noticeId,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	UnlockNoticeRequest requestObj = new UnlockNoticeRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new UnlockNoticeCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/unlockNotice"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    /**
     * Sends the memo as BMemo for one user within one notice. Both IDs go in the body.
     */
    public void updateModelMemo(long noticeId,long userId,String memo,TaskCallback callback)
    {
    	try
    	{
	    	HttpManager manager = HttpManager.getInstance();
	    	UpdateModelMemoRequest requestObj = new UpdateModelMemoRequest();
	    	requestObj.token = AppState.getInstance().token;
	    	requestObj.NoticeID = noticeId;
	    	requestObj.UserID = userId;
	    	requestObj.BMemo = memo;
	    	String body = requestObj.toJson();

	        byte[] bytes = body.getBytes("utf-8");
	        HttpCallback responseCallback = new UpdateModelMemoCallback(this,callback);
	        manager.request(ApiConfig.buildUrl("business/updateModelMemo"), "post", null, bytes, responseCallback,false);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    
    
    /**
     * Each open... method below follows the same order. It first passes the activity to
     * AppState.showOnUiThread, then issues a request through the shared instance. The handler is
     * built from this API and the activity, and that handler receives the result.
     */
    public void openNoticeDetail(long id, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new NoticeDetailListener(this, activity));
    }

    /**
     * Makes the same notice request as openNoticeDetail, but SendAnnouncementListener receives the
     * result.
     */
    public void openSendAnnouncement(long id, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new SendAnnouncementListener(this, activity));

    }
    /**
     * The group chat ID and name are not sent to the server. They go only to GroupChatListener,
     * together with the activity.
     */
    public void openGroupChat(long id, String groupChatID, String groupChatName, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new GroupChatListener(this, activity,groupChatID,groupChatName));
    }

    /**
     * start is handed only to EvaluationListener; the request itself carries just the notice ID.
     */
    public void openEvaluation(long id, int start, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new EvaluationListener(this, activity,start));
    }
    
    /**
     * Makes the same notice request, with NoticeStateListener handling the result.
     */
    public void openNoticeState(long id, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new NoticeStateListener(this, activity));
    }
    
    /**
     * requestCode travels with NoticeDetailSelectHandler, not with the request.
     */
    public void openNoticeDetailSelect(long id,int requestCode, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new NoticeDetailSelectHandler(this, activity,requestCode));
    }
    
    /**
     * As with openNoticeDetailSelect, requestCode goes to the handler. Here the handler is
     * NoticeStateHandler.
     */
    public void openNoticeStateForResult(long id, int requestCode, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new NoticeStateHandler(this, activity,requestCode));
    }

    /**
     * Makes the same notice request again; NoticeDetailHandler receives the result.
     */
    public void openNoticeDetailPage(long id, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(id, new NoticeDetailHandler(this, activity));
    }
    
    /**
     * Chains onto getBusinessDetail with BusinessDetailHandler.
     */
    public void openBusinessDetail(long userId, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getBusinessDetail(userId, new BusinessDetailHandler(this, activity));
    }

    /**
     * Fetches the current user's info through getMyInfo, which sends only the token.
     * MyInfoHomeHandler receives the result.
     */
    public void openMyInfoHome(long userId, Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getMyInfo(new MyInfoHomeHandler(this, activity));
    }

    /**
     * Same getMyInfo request as openMyInfoHome, handled by MyInfoDetailHandler.
     */
    public void openMyInfoDetail(Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getMyInfo(new MyInfoDetailHandler(this, activity));
    }

    /**
     * Same getMyInfo request, handled by ChangeRoleHandler.
     */
    public void openChangeRole(Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getMyInfo(new ChangeRoleHandler(this, activity));
    }

    /**
     * Same getMyInfo request, handled by MyAuthHandler.
     */
    public void openMyAuth(Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getMyInfo(new MyAuthHandler(this, activity));
    }

    /**
     * Loads the first page of the user's albums. Anchor -1 is not positive, so no time is sent,
     * and count is 9.
     */
    public void openMyAlbums(Activity activity) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getMyAlbumsList(-1, 9, new MyAlbumsHandler(this,activity));
    }

    /**
     * Identifies the album by its ID alone. RemoveAlbumResponseCallback receives the result.
     */
    public void removeAlbum(long albumId, TaskCallback callback) {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            RemoveAlbumRequest requestObj = new RemoveAlbumRequest();

            requestObj.token = AppState.getInstance().token;
            requestObj.ID= albumId;
                        
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new RemoveAlbumResponseCallback(this,callback);
            manager.request(ApiConfig.buildUrl("business/removeAlbum"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }

    /**
     * Unlike the open... methods, this does not call AppState.showOnUiThread first. It takes the
     * account activity type directly and gives it to MyAccountHandler.
     */
    public void loadMyAccountInfo(BNMyAccountActivity activity) {
        BusinessApi.getInstance().getMyInfo(new MyAccountHandler(this, activity));
    }

    /**
     * Builds the same body as getCreditModelAlbumsList: positive-only paging and Type fixed to
     * credit. ModelAlbumsListCallback receives the response.
     */
    public void getCreditModelAlbumsForUser(long userId, long anchor,int offset, TaskCallback callback) {
    	try {
            HttpManager manager = HttpManager.getInstance();
            
            GetModelAlbumsListRequest requestObj = new GetModelAlbumsListRequest();

            requestObj.UserID = userId;

            if (anchor > 0) {
                requestObj.time = anchor;
            }
            if (offset > 0) {
                requestObj.count = offset;
            }

            requestObj.Type = UserAlbums.Type.credit;

            requestObj.token = AppState.getInstance().token;
            
            byte[] bytes = requestObj.toJson().getBytes("utf-8");
            HttpCallback responseCallback = new ModelAlbumsListCallback(this,callback);
            manager.request(ApiConfig.buildUrl("business/getModelAlbumsList"), "post", null, bytes, responseCallback,false);
        } 
        catch (Exception ex) {

        }
    }

    /**
     * Requests credit albums for userID from the start. Anchor 0 leaves time unset and count is 9.
     * userID is also given to IdentityPhotoHandler.
     */
    public void openIdentityPhoto(Activity activity,long userID) {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getCreditModelAlbumsForUser(userID, 0, 9, new IdentityPhotoHandler(this, activity,userID));
    }

    /**
     * userId is a boxed Long unboxed with longValue, so it must not be null. A null throws
     * NullPointerException here, before any request and outside any catch.
     */
    public void openBusinessNotices(Long userId, Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getBusinessNoticeList(userId.longValue(), 0, 0, 10, new BusinessNoticeListResultHandler(this, activity));
    }

    /**
     * Chains onto getNoticeInvites with NoticeInvitesResultHandler.
     */
    public void openNoticeInvites(long noticeID,Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeInvites(noticeID, new NoticeInvitesResultHandler(this, activity));
    }

    /**
     * Chains onto getModelDetail with ModelDetailResultHandler.
     */
    public void openModelDetail(long userID,Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getModelDetail(userID, new ModelDetailResultHandler(this, activity));
    }

    /**
     * Makes another getNoticeDetail request; NoticeDetailResultHandler receives the result.
     */
    public void openNoticeDetailResult(long noticeID,Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        BusinessApi.getInstance().getNoticeDetail(noticeID, new NoticeDetailResultHandler(this, activity));
    }

    /**
     * Goes through UserService's contact request rather than a business endpoint. selectedContacts
     * is given only to ContactResultHandler.
     */
    public void openContacts(String selectedContacts,Activity activity)
    {
        AppState.getInstance().showOnUiThread(activity);
        UserService.getInstance().getContact(new ContactResultHandler(this, activity, selectedContacts));
    }
}
