/*
 * Builds JSON request bodies for album-set, comment, favourite, deletion, goods, hot-key,
 * model-detail and first-page endpoints. Each is posted through the shared HttpManager with a
 * response callback that wraps the caller's TaskCallback. Each request method reads the session
 * token from AppState, fills only the fields its arguments call for, encodes the JSON as UTF-8 and
 * gets its URL from ApiConfig.buildUrl. The open methods join a request to a screen: they call
 * AppState.showOnUiThread for the activity, then issue a request whose TaskCallback, such as
 * AlbumSetDetailCallback, later dismisses and either starts the next activity or shows an error.
 * Requests return at once, and results come back only through the callbacks.
 */
package me.syrabex.api;

import android.app.Activity;

import com.model.main.data.business.GetModelAlbumsListRequest;
import com.model.main.data.business.GetModelDetailRequest;
import com.model.main.data.common.CommentAlbumsSetRequest;
import com.model.main.data.common.DeleteAlbumsRequest;
import com.model.main.data.common.DeleteAlbumsSetRequest;
import com.model.main.data.common.DeleteCommentAlbumsSetRequest;
import com.model.main.data.common.FavAlbumsSetRequest;
import com.model.main.data.common.FindGoodsRequest;
import com.model.main.data.common.FindMyGoodsRequest;
import com.model.main.data.common.GetAlbumsSetCommentRequest;
import com.model.main.data.common.GetAlbumsSetDetailRequest;
import com.model.main.data.common.GetAlbumsSetFavRequest;
import com.model.main.data.common.GetAlbumsSetListRequest;
import com.model.main.data.common.GetGoodsDetailRequest;
import com.model.main.data.common.GetHotKeyRequest;
import com.model.main.data.model.GetFirstPageRequest;

import me.syrabex.net.HttpCallback;
import me.syrabex.net.HttpManager;
import me.syrabex.net.TaskCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumManager {
	/**
	 * Lazily created shared instance. Most open methods send their requests through getInstance
	 * rather than through this; openModelDetail is the exception.
	 */
	public static AlbumManager instance = null;

	private boolean initialized = false;
	public boolean enabled;
	public int count;

	public HashMap cache;

	public ArrayList albumSets;

	private long lastId = 0;

	public static AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}

		return instance;
	}

	public AlbumManager() {
	}

	/**
	 * Requests a page of album sets for one user, and AlbumSetListCallback parses the reply.
	 * openMyPhotos passes time -1, setID -1 and count 9. Only count 9 and setID -1 are assigned,
	 * because -1 fails the time check.
	 */
	public void getAlbumsSetList(long userID, long time, long setID,
			int count, TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetAlbumsSetListRequest req = new GetAlbumsSetListRequest();
			// The token is copied even when null, unlike the goods and hot-key methods, which
			// attach it only when AppState holds one.
			req.token = AppState.getInstance().token;
			req.UserID = userID;

			// Zero or negative time and count mean "no value": the field keeps whatever default
			// the request object has.
			if (time > 0) {
				req.time = time;
			}

			if (count > 0) {
				req.count = count;
			}

			// setID is assigned with no check, so the -1 passed by openMyPhotos and
			// openUserAlbumSets is sent as is.
			req.setID = setID;

			// getBytes with a charset name declares a checked exception; the enclosing try covers
			// it together with JSON building and the request call.
			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new AlbumSetListCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/getAlbumsSetList");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Fetches one set's detail, and GetAlbumsSetDetailCallback parses it. openAlbumSet uses this
	 * method to feed AlbumSetDetailCallback.
	 */
	public void getAlbumsSetDetail(long setID, TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetAlbumsSetDetailRequest req = new GetAlbumsSetDetailRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetAlbumsSetDetailCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/getAlbumsSetDetail");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Builds the same request as getAlbumsSetDetail, but posts it to the WithMore endpoint, and
	 * GetAlbumsSetDetailResponseCallback parses the reply.
	 */
	public void getAlbumsSetDetailWithMore(long setID, TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetAlbumsSetDetailRequest req = new GetAlbumsSetDetailRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetAlbumsSetDetailResponseCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/getAlbumsSetDetailWithMore");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Pages the comments of one set. time and count follow the same positive-only rule as
	 * getAlbumsSetList.
	 */
	public void getAlbumsSetComment(long setID, long time, int count,
			TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetAlbumsSetCommentRequest req = new GetAlbumsSetCommentRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;

			if (time > 0) {
				req.time = time;
			}

			if (count > 0) {
				req.count = count;
			}

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetAlbumsSetCommentCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/getAlbumsSetComment");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * setID and albumsId are boxed and stored unchanged, so a null is kept in the request object
	 * as null. The comment text is not checked either.
	 */
	public void commentAlbumsSet(String comment, Long setID, Long albumsId,
			TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			CommentAlbumsSetRequest req = new CommentAlbumsSetRequest();
			req.SetID = setID;
			req.AlbumsID = albumsId;
			req.token = AppState.getInstance().token;

			req.Comment = comment;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new CommentAlbumsSetCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/commentAlbumsSet");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	public void deleteCommentAlbumsSet(long commentID,
			TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			DeleteCommentAlbumsSetRequest req = new DeleteCommentAlbumsSetRequest();
			req.token = AppState.getInstance().token;
			req.CommentID = commentID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new DeleteCommentAlbumsSetCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/deleteCommentAlbumsSet");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Only albumsID is boxed here, so it can be null while setID always carries a number.
	 */
	public void favAlbumsSet(long setID, Long albumsID, TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			FavAlbumsSetRequest req = new FavAlbumsSetRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;
			req.AlbumsID = albumsID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new FavAlbumsSetCallback(this, taskCallback);

			String url = ApiConfig.buildUrl("common/favAlbumsSet");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Pages a set's favourites under the same positive-only rule for time and count, and
	 * GetAlbumsSetFavHandler receives the reply.
	 */
	public void getAlbumsSetFav(long setID, long time, int count,
			TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetAlbumsSetFavRequest req = new GetAlbumsSetFavRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;

			if (time > 0) {
				req.time = time;
			}

			if (count > 0) {
				req.count = count;
			}

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetAlbumsSetFavHandler(this, callback);
			String url = ApiConfig.buildUrl("common/getAlbumsSetFav");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	public void deleteAlbumsSet(long setID, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			DeleteAlbumsSetRequest req = new DeleteAlbumsSetRequest();
			req.token = AppState.getInstance().token;
			req.SetID = setID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new DeleteAlbumsSetHandler(this, callback);
			String url = ApiConfig.buildUrl("common/deleteAlbumsSet");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	public void deleteAlbums(long albumsID, TaskCallback taskCallback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			DeleteAlbumsRequest req = new DeleteAlbumsRequest();
			req.token = AppState.getInstance().token;
			req.AlbumsID = albumsID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new DeleteAlbumsCallback(this, taskCallback);
			String url = ApiConfig.buildUrl("common/deleteAlbums");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * albumId is unboxed outside any try, so a null throws NullPointerException to the caller
	 * before any request is made. mode, crm and delete are carried to AlbumSetDetailCallback,
	 * which uses them to decide how the detail screen starts.
	 */
	public void openAlbumSet(Activity activity, Long albumId, int crm, final int mode,
			final boolean delete) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().getAlbumsSetDetail(albumId.longValue(),
				new AlbumSetDetailCallback(this, activity, mode, crm, delete));
	}

	/**
	 * Reads AppState.currentUser.UserID, so both must be set before this call. It asks for the
	 * first 9 sets (time and setID -1) and hands the list to MyPhotoListCallback.
	 */
	public void openMyPhotos(Activity activity) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().getAlbumsSetList(
				AppState.getInstance().currentUser.UserID.longValue(), -1L, -1L, 9,
				new MyPhotoListCallback(this, activity));
	}

	/**
	 * Runs the same first-page query as openMyPhotos, but for any user. The userID is also kept in
	 * the callback so that the opened screen receives it.
	 */
	public void openUserAlbumSets(final Activity activity, final long userID) {
		AppState.getInstance().showOnUiThread(activity);

		AlbumManager.getInstance().getAlbumsSetList(userID, -1L, -1L, 9,
				new UserAlbumSetListCallback(this, activity, userID));
	}

	/**
	 * Unlike the album paging methods, zero counts here: pageNum and pageSize are set when they
	 * are >= 0. openGoods's (0, 9) therefore sends offset 0 and count 9, while -1 leaves a field
	 * at its default.
	 */
	public void findGoods(int pageNum, int pageSize, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			FindGoodsRequest req = new FindGoodsRequest();
			if (AppState.getInstance().token != null) {
				req.token = AppState.getInstance().token;
			}
			if (pageNum >= 0) {
				req.offset = pageNum;
			}
			if (pageSize >= 0) {
				req.count = pageSize;
			}

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new FindGoodsCallback(this, callback);

			String url = ApiConfig.buildUrl("common/findGoods");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	public void getGoodsDetail(long goodsID, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetGoodsDetailRequest req = new GetGoodsDetailRequest();
			if (AppState.getInstance().token != null) {
				req.token = AppState.getInstance().token;
			}
			req.ID = goodsID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GoodsDetailHandler(this, callback);

			String url = ApiConfig.buildUrl("common/getGoodsDetail");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * pageNum and pageSize go into offset and count with no range check, so negative values are
	 * sent as given.
	 */
	public void findMyGoods(int pageNum, int pageSize, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			FindMyGoodsRequest req = new FindMyGoodsRequest();
			if (AppState.getInstance().token != null) {
				req.token = AppState.getInstance().token;
			}

			req.offset = pageNum;
			req.count = pageSize;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new FindMyGoodsHandler(this, callback);

			String url = ApiConfig.buildUrl("common/findMyGoods");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Sends nothing beyond the optional token.
	 */
	public void getHotKey(TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetHotKeyRequest req = new GetHotKeyRequest();
			if (AppState.getInstance().token != null) {
				req.token = AppState.getInstance().token;
			}

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new HotKeyHandler(this, callback);

			String url = ApiConfig.buildUrl("common/getHotKey");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Starts at offset 0 with 9 items.
	 */
	public void openMyGoods(Activity activity) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().findMyGoods(0, 9,
				new FindMyGoodsResultListener(this, activity));
	}

	public void openGoods(Activity activity) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().findGoods(0, 9,
				new FindGoodsResultListener(this, activity));
	}

	/**
	 * openGoodsDetail and openMyGoodsDetail send the same goods-detail request. They differ only
	 * in the listener that handles the result.
	 */
	public void openGoodsDetail(long goodsID, Activity activity) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().getGoodsDetail(goodsID,
				new PayGoodsResultListener(this, activity));
	}

	public void openMyGoodsDetail(long goodsID, Activity activity) {
		AppState.getInstance().showOnUiThread(activity);
		AlbumManager.getInstance().getGoodsDetail(goodsID,
				new GoodsDetailResultListener(this, activity));
	}

	public void getModelDetailWithAlbums(long userID, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetModelDetailRequest req = new GetModelDetailRequest();
			req.token = AppState.getInstance().token;
			req.UserID = userID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetModelDetailCallback(this, callback);

			String url = ApiConfig.buildUrl("common/getModelDetailWithAlbums");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * Calls getModelDetailWithAlbums on this instance directly, not through getInstance. destroy
	 * is passed on to ModelDetailResultListener.
	 */
	public void openModelDetail(long userID, Activity activity, boolean destroy) {
		AppState.getInstance().showOnUiThread(activity);
		getModelDetailWithAlbums(userID,
				new ModelDetailResultListener(this, activity, destroy));
	}

	/**
	 * Unlike getFirstPageModels, this posts to the _v5 endpoint and adds AppState.lastNoticeId as
	 * anchor. Both take the client and channel types from ApiConfig.
	 */
	public void getFirstPage(TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetFirstPageRequest req = new GetFirstPageRequest();
			req.token = AppState.getInstance().token;
			req.ClientType = ApiConfig.clientType;
			req.ChannelType = ApiConfig.channelType;
			req.anchor = AppState.getInstance().lastNoticeId;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetFirstPageV5Callback(this, callback);
			String url = ApiConfig.buildUrl("common/getFirstPage_v5");

			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	public void getFirstPageModels(TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetFirstPageRequest req = new GetFirstPageRequest();
			req.token = AppState.getInstance().token;
			req.ClientType = ApiConfig.clientType;
			req.ChannelType = ApiConfig.channelType;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetFirstPageModelsCallback(this, callback);

			String url = ApiConfig.buildUrl("common/getFirstPageModels");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

	/**
	 * time, count and setID are boxed and assigned with no check, so nulls pass through. myFocus
	 * is sent as 1 when true and otherwise stays at the request default. GetAlbumsSetListCallback
	 * handles the reply, not AlbumSetListCallback.
	 */
	public void getBoardAlbumsList(Long time, Integer count, Long setID,
			boolean myFocus, TaskCallback callback) {
		try {
			HttpManager hm = HttpManager.getInstance();

			GetModelAlbumsListRequest req = new GetModelAlbumsListRequest();
			req.token = AppState.getInstance().token;
			req.time = time;
			req.count = count;

			if (myFocus) {
				req.myFocus = Integer.valueOf(1);
			}

			req.setID = setID;

			byte[] body = req.toJson().getBytes("utf-8");

			HttpCallback httpCallback = new GetAlbumsSetListCallback(this, callback);

			String url = ApiConfig.buildUrl("common/getBoardAlbumsList");
			hm.request(url, "post", null, body, httpCallback, false);
		} catch (Exception e) {
		}
	}

}
