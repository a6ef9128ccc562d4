package me.syrabex.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.model.main.data.common.GetFirstPageV5Response;
import com.model.main.data.order.GetMyMoneyResponse;
import com.model.main.entities.CitysConfig;
import com.model.main.entities.Goods;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeEvaluate;
import com.model.main.entities.Order;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsFav;
import com.model.main.entities.UserAlbumsSet;
import com.model.main.entities.UserEmail;
import com.model.main.entities.UserFriend;
import com.model.main.entities.output.VUser_Business;
import com.model.main.entities.output.VUser_Model;
import com.model.main.entities.output.V_Goods;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.syrabex.event.EventBus;
import me.syrabex.event.EventListener;
import me.syrabex.net.TaskCallback;
import me.syrabex.storage.PreferenceStore;
import me.syrabex.storage.StorageManager;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.log.LogHelper;
import me.syrabex.nt.MyNative;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.LocalVideoItem;
import me.syrabex.view.PlayVideoActivity;
import me.syrabex.view.ScheduleActivity;
import me.syrabex.view.ShareAlbumsSetActivity;
import me.syrabex.view.ShareHomePageActivity;
import me.syrabex.view.TimestampRecord;
import me.syrabex.view.UploadPhotoOrVideoActivity;
import me.syrabex.view.business.BNLabelActivity;
import me.syrabex.view.business.BNMessageActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.MDMessageActivity;
import me.syrabex.view.model.MDPerfectIconActivity;
import me.syrabex.view.model.MyPhotoFormalActivity;
import me.syrabex.view.model.RemainBroadCastReceiver;
import me.syrabex.widget.ConfirmDialog;
import me.syrabex.widget.MessageDialog3;

/**
 * Implements EventListener so that the five EventBus registrations made in init deliver their
 * events to onEvent.
 */
public class AppState implements EventListener {
	public byte[] imageBytes;
	public byte[] thumbnailBytes;
	public int pendingFlags;
	public String pendingTitle;
	public String pendingContent;
	public String pendingExtra;
	public String pendingButton;
	/**
	 * Restored from user_cache in init and written back by saveUserCache; while it is null,
	 * loadNewEmails and rescheduleAlarms do nothing, and init does not restore currentUser.
	 */
	public String token;
	public String inputPassword;
	public Notice currentNotice;
	public Long lastNoticeId;
	public Long targetId;
	/**
	 * The logged-in user; most role checks in handleDeepLink and rescheduleAlarms read its Role
	 * ("model", "business" or "fans").
	 */
	public User currentUser;
	/**
	 * Persisted as JSON under "notice"; rescheduleAlarms walks it to decide which reminders to
	 * set, and findNoticeById searches it.
	 */
	public ArrayList<Notice> notices;
	/**
	 * Request codes of the alarms set by the last rescheduleAlarms call, kept so the next call can
	 * cancel them; persisted under "alarm_ids".
	 */
	public ArrayList<Integer> alarmIds;
	public String pendingUrl;
	public String[] pendingArgs;
	public Notice lastEditNotice;
	/**
	 * Replaced in init with a synchronized list; loadNewEmails takes its last element's CreateTime
	 * as the starting point for the next fetch.
	 */
	public List<UserEmail> emails;
	/**
	 * The last user written to storage; saveUserCache overwrites it with currentUser when one is
	 * present, so it survives a logout that clears currentUser.
	 */
	public User savedUser;
	public String deviceToken;
	public String appstoreUrl;
	public Integer pendingTypeId;
	public Integer pendingCount;
	public Bitmap avatarImage;
	public String pendingLabel;
	public String pendingTag;
	/**
	 * Owned by startSyncTimer, which cancels any earlier Timer before creating a new one.
	 */
	private Timer timer;
	public ArrayList<User> users;
	public User cachedUser;
	public User targetUser;
	/**
	 * The loading dialog shown through showOnUiThread; dismissDialog dismisses it and sets it back
	 * to null.
	 */
	public Dialog dialog;
	/**
	 * Created in openPrivateChat on the calling thread, so it is bound to that thread's Looper.
	 */
	Handler handler;
	public Bitmap avatarBitmap;
	public Uri photoUri;
	public Goods goods;
	public List<UserAlbumsFav> albumsFavs;

	public boolean loaded = false;
	public List<Order> orders;
	public User cachedLoginUser;
	public List<UserAlbums> albums;
	public List<Notice> noticeList;
	public List<UserFriend> friends;
	public List<NoticeEvaluate> evaluates;
	public VUser_Model currentModel;
	public VUser_Business currentBusiness;
	public List<VUser_Model> models;
	public List<V_Goods> goodsList;
	public List<V_Goods> goodsListCopy;
	public Map<String, String> params = null;
	public int pageIndex = 0;
	public boolean canRefresh = true;
	public boolean canLoadMore = true;
	/**
	 * Read by the imgroup and imcustomer branches of handleDeepLink: a chat opens only while it is
	 * true, otherwise a toast reports the connection failure.
	 */
	public boolean serverConnected = false;
	public String sessionKey = null;
	public List<TimestampRecord> rongListeners;
	public GetFirstPageV5Response.GetFirstPageBody firstPage;
	public boolean flagT = false;
	public List<UserAlbumsSet> albumSetsA;
	public List<UserAlbumsSet> albumSetsB;
	public List<UserAlbumsSet> albumSetsC;
	public List<UserAlbumsSet> albumSetsD;
	public List<UserAlbums> albumsList;
	public LocalVideoItem albumsAdapter;
	public UserAlbumsSet albumSetDraft;
	public String searchText = "";
	public MyNative nativeBridge;
	public HashMap<String, UserInfo> userInfoCache;
	public HashMap<String, Group> groupCache;
	/**
	 * Name of the SharedPreferences file, and below it the key, that nextRequestCode uses for its
	 * counter.
	 */
	public static String requestCodePrefs = "requestcode";
	public static String requestCodeKey = "code";
	public List<UserFriend> friendList;
	public List<Integer> pendingIds;
	public List<UserFriend> friendListCopy;
	public VUser_Model selectedModel;
	public List<VUser_Model> modelList;
	public User selectedUser;
	/**
	 * Loaded in init from city_cache, or from the bundled citys.json asset when that entry is
	 * empty; saveCityCache writes it back.
	 */
	public CitysConfig citysConfig;
	public boolean flagAs = true;
	public List<me.syrabex.view.guest.ImageItem> guestItems;
	public List<String> stringList;
	public String pendingFrom = "";
	/**
	 * Both callbacks are built in the constructor with this state; emailCallback receives every
	 * getMyEmailList result started by loadNewEmails.
	 */
	public TaskCallback noticeCallback;
	public TaskCallback emailCallback;
	/**
	 * Set by getInstance on its first call.
	 */
	public static AppState instance;
	public GetMyMoneyResponse myMoney;
	/** label picked in the share label screen (MDShareLabelActivity -> ShareActivity) */
	public String selectedLabel;
	/** chat target to open, cleared when the contacts tab opens */
	public Long lastId;
	/** models picked in the select screen, cleared before "select all" */
	public List<VUser_Model> selectCache;
	/** first visible row of the work list, kept while it reloads (-1: none) */
	public int listPosition = -1;
	/** a notice was cancelled: the work lists reload */
	public boolean needRefreshNotices = false;
	/** an applicant was employed or an employment cancelled */
	public boolean noticeChanged = false;
	/** an applicant was refused */
	public boolean applicantRefused = false;
	/** the notice screens were opened from a notice detail */
	public boolean fromNoticeDetail = false;
	/**
	 * A TextColorTouchListener shared by the OK and back buttons of both confirm dialogs.
	 */
	protected View.OnTouchListener touchListener;

	/**
	 * Registration ids returned by EventBus.register in init, one per event name.
	 */
	int loginListenerId;
	int apnsGottenId;
	int apnsOpenedId;
	int localMsgGottenId;
	int localMsgOpenedId;

	@SuppressLint("NewApi")
	public void showOnUiThread(final Activity act) {
		// isDestroyed needs API 17, hence the lint suppression; a destroyed activity gets no
		// dialog and no UI-thread post.
		if(act.isDestroyed())
			return;
		else {
			// ShowLoadingDialogTask gets this state and the activity, and runs on the activity's
			// UI thread.
			act.runOnUiThread(new ShowLoadingDialogTask(this, act));
		}
	}

	@SuppressLint("NewApi")
	public void dismissOnUiThread(Activity act) {
		if(act.isDestroyed())
			return;
		else {
			act.runOnUiThread(new HideLoadingDialogTask(this));
		}
	}

	/**
	 * The act parameter is not used; a second call is a no-op because the field is cleared after
	 * dismissing.
	 */
	public void dismissDialog(Activity act) {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public static AppState getInstance() {
		// Created on first use; the constructor only allocates empty containers, so init must
		// still run before cached data, listeners or the timer exist.
		if(instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	/**
	 * Gives every list and map an empty, non-null value so callers can add to them without null
	 * checks; stored user data is not touched here.
	 */
	public AppState() {
		loaded = false;
		orders = new ArrayList<Order>();
		albums = new ArrayList<UserAlbums>();
		noticeList = new ArrayList<Notice>();
		friends = new ArrayList<UserFriend>();
		evaluates = new ArrayList<NoticeEvaluate>();
		models = new ArrayList<VUser_Model>();
		goodsList = new ArrayList<V_Goods>();
		goodsListCopy = new ArrayList<V_Goods>();

		params = null;
		pageIndex = 0;
		canRefresh = true;
		canLoadMore = true;
		serverConnected = false;
		sessionKey = null;
		rongListeners = new ArrayList<TimestampRecord>();
		flagT = false;

		albumSetsA = new ArrayList<UserAlbumsSet>();
		albumSetsB = new ArrayList<UserAlbumsSet>();
		albumSetsC = new ArrayList<UserAlbumsSet>();
		albumSetsD = new ArrayList<UserAlbumsSet>();
		albumsList = new ArrayList<UserAlbums>();
		albumsAdapter = null;
		albumSetDraft = new UserAlbumsSet();
		searchText = "";

		nativeBridge = new MyNative();
		userInfoCache = new HashMap<String, UserInfo>();
		groupCache = new HashMap<String, Group>();
		friendList = new ArrayList<UserFriend>();
		pendingIds = new ArrayList<Integer>();
		friendListCopy = new ArrayList<UserFriend>();
		selectedModel = new VUser_Model();

		modelList = new ArrayList<VUser_Model>();
		flagAs = true;
		guestItems = new ArrayList<me.syrabex.view.guest.ImageItem>();
		stringList = new ArrayList<String>();

		pendingFrom = "";

		// These helpers are constructed with a reference back to this state.
		noticeCallback = new NoticeUpdateCallback(this);
		emailCallback = new EmailListCallback(this);
		touchListener = new TextColorTouchListener(this);
	}

	public void init() {
		// Registration errors are swallowed so that cache loading in the next block still runs.
		try{
			EventBus bus = EventBus.getInstance();
			loginListenerId = bus.register("com.model.user.login", this);
			apnsGottenId = bus.register("com.model.apns.getted",this);
			apnsOpenedId = bus.register("com.model.apns.opened",this);
			localMsgGottenId = bus.register("com.model.localmsg.getted",this);
			localMsgOpenedId = bus.register("com.model.localmsg.opened",this);
		}catch(Exception ex) {

		}
		// Any exception in this block is printed and ends it, so a failure, for example opening
		// citys.json, also skips startSyncTimer and nativeBridge.init below.
		try {
			System.out.println("nihao");
			StorageManager mgr = StorageManager.getInstance();
			PreferenceStore pref = mgr.openStorage("user_cache");
			token = pref.getString("token");
			inputPassword = pref.getString("inputPassword");
			deviceToken = pref.getString("deviceToken");
			appstoreUrl = pref.getString("appstoreUrl");
			String user = pref.getString("user");
			// The user is restored from JSON; it becomes currentUser only when a token was also
			// stored, e.g. user saved but token null leaves currentUser null while savedUser is
			// set.
			if(user != null) {
				savedUser = new User();
				savedUser =  User.toObject(user, User.class);
				if(token != null)
					currentUser = savedUser;
			}
			// Starts as an empty Notice so saveLastEditNotice has an object to serialize even when
			// nothing was stored.
			lastEditNotice = new Notice();
			String val2 = pref.getString("lastEditNotice");
			if(val2 != null) {
				lastEditNotice = User.toObject(val2, Notice.class);
			}
			// Each list is rebuilt from its JSON entry; a missing, empty or unparsable entry
			// leaves the list empty instead of null.
			emails = Collections.synchronizedList(new ArrayList<UserEmail>());
			String val = pref.getString("email");
			if(val != null) {
				List<UserEmail> emailList = me.syrabex.data.BaseResponse.toList(val, UserEmail.class);
				if(emailList != null && emailList.size() > 0) {
					emails.addAll(emailList);
				}
			}

			notices = new ArrayList<Notice>();
			String notice = pref.getString("notice");
			if(notice != null) {
				List<Notice> list = me.syrabex.data.BaseResponse.toList(notice, Notice.class);
				if(list != null && list.size() > 0)
					notices.addAll(list);
			}
			alarmIds = new ArrayList<Integer>();
			String ids = pref.getString("alarm_ids");
			if(ids != null) {
				List<Integer> list = me.syrabex.data.BaseResponse.toList(ids, Integer.class);
				if(list != null && list.size() > 0) {
					alarmIds.addAll(list);
				}
			}
			// Clears user_cache once every key above has been read into fields; saveUserCache
			// writes token, user, notices, emails and alarm ids back, but lastEditNotice is
			// written only by saveLastEditNotice.
			pref.clear();
			pref = mgr.openStorage("city_cache");
			String config = pref.getString("citysConfig");
			// An empty or missing city_cache entry falls back to the bundled citys.json asset read
			// as UTF-8; the parsed asset replaces the placeholder built just before.
			if(config == null || config.length() == 0) {
				citysConfig = new CitysConfig();
				citysConfig.anchor = 0L;
				InputStream is = ModelApplication.getInstance().getAssets().open("citys.json");
				String filialeContent = me.syrabex.util.FileUtils.readString(is, "utf-8");
				is.close();
				CitysConfig chosenCitys = CitysConfig.toObject(filialeContent, CitysConfig.class);
				citysConfig = chosenCitys;
			} else {
				citysConfig = CitysConfig.toObject(config, CitysConfig.class);
			}
			pref.release();

			// Starts the refresh timer only after the caches are loaded.
			startSyncTimer();
			String clientType = ApiConfig.clientType.toString();
			String channelType = ApiConfig.channelType.toString();
			String version = "1.7.1".toString();
			String imei = ApiConfig.deviceImei;
			Context ctx = ModelApplication.getInstance().getApplicationContext();
			// The native bridge receives client type, channel type, the version string,
			// ApiConfig.deviceImei and the application context, so deviceImei must be set before
			// init runs or null is passed.
			nativeBridge.init(clientType, channelType, version, imei, ctx);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Exceptions are swallowed: if currentUser and savedUser are both null, savedUser.toJson
	 * throws and nothing is committed.
	 */
	public void saveUserCache() {
		try {
			StorageManager mgr = StorageManager.getInstance();
			PreferenceStore pref = mgr.openStorage("user_cache");
			pref.putString("token", token);
			pref.putString("inputPassword", inputPassword);
			pref.putString("deviceToken", deviceToken);
			pref.putString("appstoreUrl", appstoreUrl);
			if(currentUser  != null)
				savedUser = currentUser;
			pref.putString("user", savedUser.toJson());
			pref.putString("notice", me.syrabex.data.BaseResponse.toJson(notices));
			pref.putString("email", me.syrabex.data.BaseResponse.toJson(emails));
			pref.putString("alarm_ids", me.syrabex.data.BaseResponse.toJson(alarmIds));
			pref.commit();
			pref.release();
		} catch(Exception ex) {

		}
	}

	/**
	 * Writes citysConfig to city_cache; a null citysConfig throws inside the try and nothing is
	 * saved.
	 */
	public void saveCityCache() {
		try {
			StorageManager mgr = StorageManager.getInstance();
			PreferenceStore pref = mgr.openStorage("city_cache");
			pref.putString("citysConfig", citysConfig.toJson());
			pref.commit();
			pref.release();
		} catch(Exception ex) {

		}
	}

	/**
	 * Stores only lastEditNotice, under user_cache, without touching the other keys.
	 */
	public void saveLastEditNotice() {
		try {
			StorageManager mgr = StorageManager.getInstance();
			PreferenceStore pref = mgr.openStorage("user_cache");
			pref.putString("lastEditNotice", lastEditNotice.toJson());
			pref.commit();
			pref.release();
		} catch(Exception ex) {

		}
	}

	public void setPendingFrom(String pendingFrom) {
		this.pendingFrom = pendingFrom;
	}

	public void startSyncTimer() {
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		// Delay 0 runs the RefreshTimerTask at once on the Timer's own thread, then every 300000
		// ms, i.e. every five minutes.
		timer.scheduleAtFixedRate(new RefreshTimerTask(this), 0, 300000);
	}

	/**
	 * Needs both a token and currentUser; without either it returns without a request.
	 */
	public void loadNewEmails() {
		if(token == null) {
			return;
		} else {
			if(currentUser == null)
				return;
		}
		long createTime = 0;
		// Uses the CreateTime of the last stored email as the starting point, or 0 when there are
		// none; both calls pass 1000 and emailCallback.
		if(emails != null && emails.size() > 0) {
			UserEmail oldEmail = emails.get(emails.size() - 1);
			createTime = oldEmail.CreateTime;
			UserService.getInstance().getMyEmailList(createTime, 1000, emailCallback);
		} else {
			UserService.getInstance().getMyEmailList(0, 1000, emailCallback);
		}

	}

	/**
	 * Returns null whenever nobody is logged in, even if the id is cached; otherwise currentNotice
	 * is checked before the notices list, and the first match wins.
	 */
	public Notice findNoticeById(long noticeId) {
		if(currentUser == null)
			return null;
		if(currentNotice != null && currentNotice.NoticeID == noticeId) {
			return currentNotice;
		}
		if(notices != null) {
			for(Notice n : notices) {
				if(n.NoticeID == noticeId)
					return n;
			}
		}
		return null;
	}

	/**
	 * May be called off the UI thread, so work goes to PushNoticeTask posted on
	 * BaseActivity.mContext, which must be an Activity or the cast throws.
	 */
	@Override
	public void onEvent(String eventType, String action1, String action2) {
		Activity act = (Activity) BaseActivity.mContext;
		act.runOnUiThread(new PushNoticeTask(this, eventType, action1, action2));
	}

	public void handleDeepLink(Activity act, String url, boolean isBusiness) {
		try {
			if (url == null || url.equals(""))
				return;
			User currentUser = AppState.getInstance().currentUser;
			if (url.startsWith("goto://notice.")) {
				String[] arr = url.split("[.]");

				if (currentUser != null) {
					if (currentUser.Role.equals("model")) {
						SyrabexApi.getInstance().loadNoticeDetailActivity(Long.parseLong(arr[1]), act);

					} else if (currentUser.Role.equals("business") || currentUser.Role.equals("fans")) {
						// For business and fans users, isBusiness chooses between the notice
						// detail and its state screen.
						if (isBusiness)
							BusinessApi.getInstance().openNoticeDetail(Long.parseLong(arr[1]), act);
						else
							BusinessApi.getInstance().openNoticeState(Long.parseLong(arr[1]), act);
					}
				} else {
					GuestApi.getInstance().openNoticeDetail(Long.parseLong(arr[1]), act);
				}
			} else if (url.startsWith("goto://model.")) {
				String[] arr = url.split("[.]");
				AlbumManager.getInstance().openModelDetail(Long.parseLong(arr[1]), act, false);
			} else if (url.startsWith("goto://business.")) {
				String[] arr = url.split("[.]");
				if (currentUser != null && currentUser.Role.equals("model")) {

					SyrabexApi.getInstance().loadBusinessDetail(Long.parseLong(arr[1]), act);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					BusinessApi.getInstance().openBusinessDetail(Long.parseLong(arr[1]), act);
				} else {
					GuestApi.getInstance().openBusinessDetail(Long.parseLong(arr[1]), act);
				}
			} else if (url.startsWith("goto://addinfo")) {
				if (currentUser != null && currentUser.Role.equals("model")) {

					Intent ig = new Intent();
					ig.setClass(act, MDPerfectIconActivity.class);
					BaseActivity.mContext.startActivity(ig);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					Intent ig = new Intent();
					ig.setClass(act, BNLabelActivity.class);
					BaseActivity.mContext.startActivity(ig);
				}
			} else if (url.startsWith("goto://msg")) {
				if (currentUser != null && currentUser.Role.equals("model")) {

					Intent ig = new Intent();
					ig.setClass(act, MDMessageActivity.class);
					BaseActivity.mContext.startActivity(ig);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					Intent ig = new Intent();
					ig.setClass(act, BNMessageActivity.class);
					BaseActivity.mContext.startActivity(ig);
				}
			} else if (url.startsWith("goto://pocket")) {
				if (currentUser != null) {
					OrderManager.getInstance().openMoneyPackage(act);
				}
			} else if (url.startsWith("goto://auth")) {
				if (currentUser != null && currentUser.Role.equals("model")) {

					SyrabexApi.getInstance().loadMyInfo(act);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					BusinessApi.getInstance().openMyAuth(act);
				}
			} else if (url.startsWith("goto://goodslist")) {
				AlbumManager.getInstance().openGoods(act);
			} else if (url.startsWith("goto://goods")) {
				String[] arr = url.split("[.]");
				AlbumManager.getInstance().openMyGoodsDetail(Long.parseLong(arr[1]), act);
			} else if (url.startsWith("goto://mygoods")) {
				AlbumManager.getInstance().openMyGoods(act);
			} else if (url.startsWith("goto://addalbums")) {

				Intent intent = new Intent();
				intent.setClass(act, UploadPhotoOrVideoActivity.class);
				intent.putExtra("flag", "0");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 222 identifies the upload result in the calling activity's
				// onActivityResult.
				act.startActivityForResult(intent, 222);
			} else if (url.startsWith("goto://imprivate")) {
				String[] arr = url.split("[.]");
				String title = url.replace("goto://imprivate." + arr[1], "");
				openPrivateChat(Long.parseLong(arr[1]), title, act);

			} else if (url.startsWith("goto://imgroup")) {
				String[] arr = url.split("[.]");
				String title = url.replace("goto://imgroup." + arr[1], "");
				try {
					if (AppState.getInstance().serverConnected)
						BusinessApi.getInstance().openGroupChat(Long.parseLong(arr[1]), arr[1], title, act);
					else
						AppUtils.showToastWithDefault("", "服务器连接失败！");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (url.startsWith("goto://imcustomer")) {
				try {
					if (AppState.getInstance().serverConnected)
						RongIM.getInstance().startCustomerServiceChat(act, "CUSTOMER_SERVICE_ID", "在线客服");
					else
						AppUtils.showToastWithDefault("", "服务器连接失败！");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (url.startsWith("goto://modelschedule")) {

				Intent intent = new Intent();
				intent.setClass(act, ScheduleActivity.class);
				// The Role extra falls back to "other" when no user or no role is present.
				intent.putExtra("UserID", currentUser.UserID);

				if (AppState.getInstance().currentUser != null) {
					if (AppState.getInstance().currentUser.Role != null) {
						intent.putExtra("Role", AppState.getInstance().currentUser.Role);
					} else {
						intent.putExtra("Role", "other");
					}
				} else {
					intent.putExtra("Role", "other");
				}
				act.startActivity(intent);
			} else if (url.startsWith("goto://mynotice")) {
				String[] arr = url.split("[.]");
				if (currentUser != null && currentUser.Role.equals("model")) {

					SyrabexApi.getInstance().loadNoticeDetailActivity(Long.parseLong(arr[1]), act);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					BusinessApi.getInstance().openNoticeState(Long.parseLong(arr[1]), act);
				} else {
					GuestApi.getInstance().openNoticeDetail(Long.parseLong(arr[1]), act);
				}
			} else if (url.startsWith("goto://user")) {
				String[] arr = url.split("[.]");
				UserService.getInstance().getUserDetail(Long.parseLong(arr[1]), act);
			} else if (url.startsWith("goto://playvideo")) {
				String[] arr = url.split("[.]");

				Intent ig = new Intent();
				ig.setClass(act, PlayVideoActivity.class);
				ig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Two dot-separated parts follow the prefix: arr[1] becomes LeID and arr[2] LeVU.
				ig.putExtra("LeID", arr[1]);
				ig.putExtra("LeVU", arr[2]);
				act.startActivity(ig);
			} else if (url.startsWith("goto://updateuserfriend")) {
				String[] arr = url.split("[.]");
				EventBus bus = EventBus.getInstance();
				// Re-dispatches the two dot-separated values as a "com.model.notifycation" event.
				bus.dispatch("com.model.notifycation", arr[1], arr[2]);
			} else if (url.startsWith("goto://invite")) {
				if (AppState.getInstance().currentUser != null) {
					if (AppState.getInstance().currentUser.Role != null) {

						String[] arr = url.split("[.]");
						BusinessApi.getInstance().openNoticeDetailResult(Long.parseLong(arr[1]), act);
					}
				} else {

					Intent intent = new Intent();

					if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
						intent.setClass(act, LoginActivity.class);
					} else
						intent.setClass(act, LoginActivity.class);
					act.startActivity(intent);
				}
			} else if (url.startsWith("goto://sharemodel.")) {

				Intent intent = new Intent();
				intent.setClass(act, ShareHomePageActivity.class);
				act.startActivity(intent);
			}
			else if (url.startsWith("goto://sharealbums.")) {

				// substring keeps everything after the prefix, dots included, so the id is passed
				// on as an unparsed string.
				String albumSetId = url.substring("goto://sharealbums.".length());
				Intent intent = new Intent();
				intent.putExtra("params", albumSetId);
				intent.setClass(act, ShareAlbumsSetActivity.class);
				act.startActivity(intent);
			} else if (url.startsWith("goto://reportmodel.")) {
				String modelId = url.substring("goto://reportmodel.".length());
				UserService.getInstance().report(Long.parseLong(modelId), null, null, null);
			} else if (url.startsWith("goto://reportalbums.")) {
				url.substring("goto://reportalbums.".length());
			} else if (url.startsWith("goto://updatemybackheader")) {
			} else if (url.startsWith("goto://albumsdetail.")) {
				String val = url.substring("goto://albumsdetail.".length());
				AlbumManager.getInstance().openAlbumSet(act, Long.parseLong(val), 0, 1, false);
			} else if (url.startsWith("goto://albumslist.")) {
				String val = url.substring("goto://albumslist.".length());

				AlbumManager.getInstance().openUserAlbumSets(act, Long.parseLong(val));
			} else if (url.startsWith("goto://creditalbums")) {

				String modelId = url.substring("goto://creditalbums.".length());

				Intent intent = new Intent();
				intent.setClass(act.getApplicationContext(), MyPhotoFormalActivity.class);
				intent.putExtra("justshow", 1);
				intent.putExtra("model_id", Long.parseLong(modelId));
				act.startActivity(intent);

			} else if (url.startsWith("goto://ruleralbums")) {

				String modelId = url.substring("goto://ruleralbums.".length());

				Intent intent = new Intent();
				intent.setClass(act.getApplicationContext(), MyPhotoFormalActivity.class);
				intent.putExtra("justshow", 1);
				intent.putExtra("isruler", 1);
				intent.putExtra("model_id", Long.parseLong(modelId));
				act.startActivity(intent);

			} else if (url.startsWith("goto://albums")) {
				if (currentUser != null && currentUser.Role.equals("model")) {

					SyrabexApi.getInstance().loadMyAlbums(act);
				} else if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {

					BusinessApi.getInstance().openMyAlbums(act);
				}
			} else if (url.startsWith("goto://noticeselect.")) {
				if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {
					String noticeId = url.substring("goto://noticeselect.".length());
					// The third argument is 0 for noticeselect and 1 for noticeemploy; the
					// evaluate branches below pass 0 for noticemyevaluate and 1 for
					// noticeevaluateme.
					BusinessApi.getInstance().openNoticeDetailSelect(Long.parseLong(noticeId), 0, act);
				}
			} else if (url.startsWith("goto://noticeemploy.")) {
				if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {
					String noticeId = url.substring("goto://noticeemploy.".length());
					BusinessApi.getInstance().openNoticeDetailSelect(Long.parseLong(noticeId), 1, act);
				}
			} else if (url.startsWith("goto://noticemyevaluate.")) {
				String noticeId = url.substring("goto://noticemyevaluate.".length());
				if (currentUser != null) {
					if (currentUser.Role.equals("business") || currentUser.Role.equals("fans")) {
						BusinessApi.getInstance().openEvaluation(Long.parseLong(noticeId), 0, act);
					} else if (currentUser.Role.equals("model")) {
						SyrabexApi.getInstance().loadNoticeDetail(Long.parseLong(noticeId), 0, act);
					}
				}
			} else if (url.startsWith("goto://noticeevaluateme.")) {
				String noticeId = url.substring("goto://noticeevaluateme.".length());
				if (currentUser != null) {
					if (currentUser.Role.equals("business") || currentUser.Role.equals("fans")) {
						BusinessApi.getInstance().openEvaluation(Long.parseLong(noticeId), 1, act);
					} else if (currentUser.Role.equals("model")) {
						SyrabexApi.getInstance().loadNoticeDetail(Long.parseLong(noticeId), 1, act);
					}
				}
			} else if (url.startsWith("goto://noticepay.")) {
				String noticeId = url.substring("goto://noticepay.".length());
				if (currentUser != null && (currentUser.Role.equals("business") || currentUser.Role.equals("fans"))) {
					BusinessApi.getInstance().openNoticeDetail(Long.parseLong(noticeId), act);
				}
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	private void openPrivateChat(long userId, String title, Activity act) {
		// new Handler() binds to the calling thread's Looper and throws on a thread that has none.
		handler = new Handler();
		// AddContactCallback gets the activity, user id and title, so it can continue once the
		// contact request returns.
		UserService.getInstance().addContact(userId, new AddContactCallback(this, act, userId, title));
	}

	public void showConfirmDialog(String message, final String url, final Activity act) {
		final Dialog dialog = new MessageDialog3(act, R.style.MyDialog, true, message);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView alertOK = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView alertTitle = (TextView) dialog.findViewById(R.id.alert_title);
		// OK goes to OpenChatClickListener with the url and the dialog; back only closes it
		// through CloseDialogClickListener.
		alertOK.setOnClickListener(new OpenChatClickListener(this, act, url, dialog));
		TextView alertBack = (TextView) dialog.findViewById(R.id.alert_back);
		alertTitle.setText("提示信息");
		alertOK.setText("确定");
		alertBack.setText("取消");
		alertBack.setOnClickListener(new CloseDialogClickListener(this, dialog));
		alertOK.setOnTouchListener(touchListener);
		alertBack.setOnTouchListener(touchListener);
	}

	/**
	 * Cancels then rebuilds every reminder; call it after notices, token or currentUser change so
	 * alarms match the current list.
	 */
	public void rescheduleAlarms(Context context) {
		if (alarmIds == null)
			alarmIds = new ArrayList<Integer>();
		// A PendingIntent built with the same request code and receiver class matches the earlier
		// one (extras are ignored in matching), so the cancel removes the earlier alarm.
		for (Integer requestCode : alarmIds) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent iStart = new Intent(context, RemainBroadCastReceiver.class);
			PendingIntent piStart = PendingIntent.getBroadcast(context, requestCode, iStart, PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(piStart);

		}
		alarmIds.clear();

		// After logout the old alarms stay cancelled and none are set.
		if (token == null)
			return;
		if (currentUser == null)
			return;
		long now = System.currentTimeMillis();
		if (currentUser.Role.equals("model")) {
			for (Notice notice : notices) {
				// Models get reminders only for notices whose EmployState string starts with
				// "employ" or "finish".
				if (notice.EmployState.toString().startsWith("employ") || notice.EmployState.toString().startsWith("finish")) {
					if (notice.AlarmTime != null && now <= notice.AlarmTime) {
						String strData = null;
						// A code is drawn and kept in alarmIds even when the start alarm is
						// skipped below because StartTime has passed.
						int requestCode = nextRequestCode(context);
						alarmIds.add(requestCode);
						AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						Intent iStart = new Intent(context, RemainBroadCastReceiver.class);
						iStart.putExtra("RequestCode", requestCode);
						iStart.putExtra("noticeId", notice.NoticeID.longValue());
						UserEmail email = new UserEmail();
						email.URL = "goto://notice." + notice.NoticeID;
						strData = email.toJson();
						iStart.putExtra("data", strData);
						String memo = "您有一条通告即将开工！做好准备，加油工作喵！";
						// A non-empty Memo is appended to the fixed reminder text after a "[备注]:"
						// marker.
						if (notice.Memo != null && notice.Memo.length() != 0)
							memo = "您有一条通告即将开工！做好准备，加油工作喵！" + "[备注]:" + notice.Memo;
						iStart.putExtra("Memo", memo);
						// FLAG_CANCEL_CURRENT replaces any pending intent left with the same code,
						// so stale extras are not reused.
						PendingIntent piStart = PendingIntent.getBroadcast(context, requestCode, iStart, PendingIntent.FLAG_CANCEL_CURRENT);
						if (System.currentTimeMillis() <= notice.StartTime) {
							am.set(AlarmManager.RTC_WAKEUP, notice.AlarmTime, piStart);
						}
					}
					// A second reminder fires at EndTime if that has not passed; e.g. a notice
					// with both times ahead consumes two request codes, such as 5 and 6.
					if (now <= notice.EndTime) {
						int requestCode = nextRequestCode(context);
						alarmIds.add(requestCode);
						AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						Intent iStart = new Intent(context, RemainBroadCastReceiver.class);
						iStart.putExtra("noticeId", notice.NoticeID.longValue());
						iStart.putExtra("RequestCode", requestCode);
						UserEmail email = new UserEmail();
						email.URL = "goto://notice." + notice.NoticeID;
						String strData = email.toJson();
						iStart.putExtra("data", strData);
						iStart.putExtra("Memo", "您有一条通告工作时间已经结束，记得向商家索要报酬，并作出评价哦！");
						PendingIntent piStart = PendingIntent.getBroadcast(context, requestCode, iStart, PendingIntent.FLAG_CANCEL_CURRENT);
						am.set(AlarmManager.RTC_WAKEUP, notice.EndTime, piStart);
					}
				}
			}
		} else if (currentUser.Role.equals("business") || currentUser.Role.equals("fans")) {
			for (Notice notice : notices) {
				// Business and fans users get only the end-of-work reminder, and only for notices
				// with at least one employed applicant.
				if (notice.EmployNum > 0) {

					if (now <= notice.EndTime) {
						int requestCode = nextRequestCode(context);
						alarmIds.add(requestCode);
						AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						Intent iStart = new Intent(context, RemainBroadCastReceiver.class);
						iStart.putExtra("noticeId", notice.NoticeID.longValue());
						iStart.putExtra("RequestCode", requestCode);
						UserEmail email = new UserEmail();
						email.URL = "goto://notice." + notice.NoticeID;
						String strData = email.toJson();
						iStart.putExtra("data", strData);
						iStart.putExtra("Memo", "您有一条通告工作时间已经结束，记得及时向艺人支付报酬，并给他们好评哦~！");
						PendingIntent piStart = PendingIntent.getBroadcast(context, requestCode, iStart, PendingIntent.FLAG_CANCEL_CURRENT);
						am.set(AlarmManager.RTC_WAKEUP, notice.EndTime, piStart);
					}
				}
			}
		}
	}

	// Returns the stored request code and stores the following one.
	public static int nextRequestCode(Context context) {
		// Stored 5 returns 5 and stores 6; stored 100000 resets, returns 0 and stores 0, so the
		// next call also returns 0 before stores resume from 1.
		int result = 0;
		SharedPreferences preference = context.getSharedPreferences(requestCodePrefs, Context.MODE_PRIVATE);
		int current = preference.getInt(requestCodeKey, 0);
		SharedPreferences.Editor editor = preference.edit();
		if (current >= 100000)
			current = 0;
		else
			result = current + 1;
		editor.putInt(requestCodeKey, result);
		// commit writes synchronously, so the next call reads the updated value.
		editor.commit();
		return current;
	}

	public int getPendingCount() {
		// Always returns 0.
		return 0;
	}

	public void addLog(String text) {
		LogHelper.info(text);
	}

	/**
	 * An email counts as unread when IsRead is null or 0, e.g. values 1, null and 0 give 2.
	 */
	public int getUnreadEmailCount() {
		int result = 0;
		if (emails != null) {
			for (UserEmail email : emails) {
				if (email.IsRead == null || email.IsRead == 0)
					result++;
			}
		}
		return result;
	}

	public void cancelFollow(VUser_Model model, TaskCallback callback) {
		// Calls addFriend with the model's UserID and Role; AddFriendCallback receives the model
		// and the caller's callback.
		UserService.getInstance().addFriend(model.UserID, model.Role, new AddFriendCallback(this, model, callback));
	}

	private void showCancelFollowDialog(final VUser_Model model, final Activity act, TaskCallback callback) {
		final Dialog dialog = new ConfirmDialog(act, R.style.MyDialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView alertOK = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView alertTitle = (TextView) dialog.findViewById(R.id.alert_title);
		alertTitle.setText("提示信息");
		TextView alertMessage = (TextView) dialog.findViewById(R.id.alert_message);
		// The message depends on Sex: "female" picks one text, any other value the other; a null
		// Sex leaves the message view's text unchanged.
		if (model.Sex != null) {
			if (model.Sex.equals("female"))
				alertMessage.setText("您确定要取消关注她吗？");
			else
				alertMessage.setText("您确定要取消关注他吗？");
		}
		// OK goes to DeleteFriendClickListener with the model, dialog and callback; back only
		// dismisses the dialog.
		alertOK.setOnClickListener(new DeleteFriendClickListener(this, model, dialog, callback));
		TextView alertBack = (TextView) dialog.findViewById(R.id.alert_back);
		alertBack.setOnClickListener(new DismissDialogClickListener(this, dialog));

		alertOK.setOnTouchListener(touchListener);
		alertBack.setOnTouchListener(touchListener);
	}
}
