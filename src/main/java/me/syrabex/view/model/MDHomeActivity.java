/*
 * Runs the home screen with two swipe-refreshable lists, one of models and one of announcements,
 * each topped by its own auto-scrolling banner pager and row of indicator dots. onCreate registers
 * a receiver for system-dialog broadcasts and builds the views and adapters in a(). It then starts
 * the first banner and notice requests and registers two EventBus listeners, whose ids onDestroy
 * uses to unregister them. Pagers open at position 1, and each dot row holds banners.size() + 2
 * dots with the first and last hidden, leaving one visible dot per banner. Announcement paging
 * uses the adapter's current job count as the request offset and is guarded by canLoad.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.model.main.entities.TopBanner;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.event.EventBus;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.BannerPagerAdapter;
import me.syrabex.view.MyListView;
import me.syrabex.view.MyViewPager;
import me.syrabex.view.SearchActivity;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.adapter.UserListAdapter3;
import me.syrabex.widget.SegmentedRadioGroupMD;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MDHomeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both headers are inflated from the same list_header layout, so each banner and dot row must
	 * be looked up through its own header rather than through the activity.
	 */
	private View headerModel, headerAnnouncement;
	private ActivityGroup activityGroup;
	MyViewPager modelBanner, announcementBanner;
	SwipeRefreshLayout modelRefresh, announcementRefresh;
	private LinearLayout modelDots, announcementDots;
	List<ImageView> modelDotViews, announcementDotViews;
	private ImageView noticeImage;
	MyListView modelList, announcementList;
	UserListAdapter3 modelAdapter;
	NoticeJobAdapter3 announcementAdapter;
	List<TopBanner> banners = new ArrayList<TopBanner>(),
			announcementBanners = new ArrayList<TopBanner>();
	/**
	 * Position each timer shows on its next tick; it starts at 1, the position the pagers open on
	 * and whose dot starts red.
	 */
	int bannerIndex = 1, announcementIndex = 1;
	List<VUser_Model> modelUsers = new ArrayList<VUser_Model>(),
			modelUsersShown = new ArrayList<VUser_Model>();
	List<VNoticeJob> announcements = new ArrayList<VNoticeJob>(),
			announcementsShown = new ArrayList<VNoticeJob>();
	/**
	 * Registration ids kept for onDestroy; -1 marks a registration that threw.
	 */
	int notifyCallbackId = -1, employCallbackId = -1;
	/**
	 * Guard for loadAnnouncements, which sets it false when a request goes out, so a further page
	 * is requested only once it has been set true again.
	 */
	boolean canLoad = true;
	/**
	 * Both timers are constructed with the activity on the main thread, so their messages run on
	 * the UI thread and may touch the pagers.
	 */
	BannerHandler bannerTimer = new BannerHandler();
	AnnouncementHandler announcementTimer = new AnnouncementHandler();
	Handler mainHandler = new HomeMessageHandler(this);
	/**
	 * Time of the last back press that showed the exit toast; it stays 0 until the first press.
	 */
	long lastBackPressTime;
	SystemDialogReceiver homeKeyReceiver;

	AlertDialog dialog;
	String pendingText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_home);
		homeKeyReceiver = new SystemDialogReceiver();
		// Listens for ACTION_CLOSE_SYSTEM_DIALOGS to notice the home key; this registration is
		// paired with unregisterReceiver in onDestroy.
		registerReceiver(homeKeyReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		updateApp(this);
		// a() creates the headers, lists and adapters that the banner setup and loadAnnouncements
		// read, so it runs before any loading starts.
		a();
		loadHomeData();
		// The listener for "com.model.notifycation" goes into employCallbackId and the one for
		// "com.model.notice.employstate" into notifyCallbackId, and onDestroy pairs them the same
		// way. A RemoteException leaves the id at -1.
		try {
			employCallbackId = EventBus.getInstance().register(
					"com.model.notifycation",
					new UserModelEventListener(this));
		} catch (RemoteException e) {
			employCallbackId = -1;
			e.printStackTrace();
		}
		try {
			notifyCallbackId = EventBus.getInstance().register(
					"com.model.notice.employstate",
					new NoticeJobEventListener(this));
		} catch (RemoteException e) {
			notifyCallbackId = -1;
			e.printStackTrace();
		}
	}

	/**
	 * Wires both swipe-refresh containers, inflates a separate header for each list, and sets up
	 * the adapters, the click and scroll listeners, and the segmented control's check listener.
	 */
	private void a() {
		modelRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		modelRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		modelRefresh.setOnRefreshListener(new HomeSwipeRefreshListener(this));
		announcementRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container_to);
		announcementRefresh.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		announcementRefresh
				.setOnRefreshListener(new NoticeSwipeRefreshListener(this));
		headerModel = View.inflate(this, R.layout.list_header, null);
		headerAnnouncement = View.inflate(this, R.layout.list_header, null);
		noticeImage = (ImageView) findViewById(R.id.img_notice);
		modelList = (MyListView) findViewById(R.id.lst_view_model);
		modelList.addHeaderView(headerModel);
		// The model adapter works over modelUsersShown, while the announcement adapter works over
		// announcements.
		modelAdapter = new UserListAdapter3(modelUsersShown, this, 1);
		modelList.setAdapter(modelAdapter);
		announcementList = (MyListView) findViewById(R.id.lst_view_announcement);
		announcementList.addHeaderView(headerAnnouncement);
		announcementAdapter = new NoticeJobAdapter3(announcements, mContext,
				announcementList);
		announcementList.setAdapter(announcementAdapter);

		noticeImage.setOnClickListener(this);
		modelList.setOnItemClickListener(new HomeUserItemClickListener(this));
		announcementList
				.setOnItemClickListener(new HomeNoticeItemClickListener(this));
		modelList.setOnScrollListener(new HomeListScrollListener(this));
		announcementList.setOnScrollListener(new HomeUserScrollListener(this));

		// Starts on the announcement list: the model container is hidden and pageIndex is 1, which
		// onClick turns into flag "1" for SearchActivity.
		modelRefresh.setVisibility(View.GONE);
		announcementRefresh.setVisibility(View.VISIBLE);
		pageIndex = 1;

		SegmentedRadioGroupMD segmentedGroup = (SegmentedRadioGroupMD) findViewById(R.id.segment_text);
		segmentedGroup
				.setOnCheckedChangeListener(new SegmentedCheckListener(this,
						segmentedGroup));
	}

	/**
	 * Requests the next 10 notices, starting at the number already in the adapter; with 20 jobs
	 * shown the offset is 20. The eight leading arguments are null and the reply goes to
	 * HomeNoticeCallback.
	 */
	final void loadAnnouncements() {
		if (canLoad) {
			canLoad = false;
			SyrabexApi.getInstance().findNoticeWithSection(null, null, null,
					null, null, null, null, null,
					announcementAdapter.getJobs().size(),
					10, new HomeNoticeCallback(this));
		}
	}

	final void loadModels() {
		SyrabexApi.getInstance().getFirstPageModels(
				new HomeFirstPageCallback(this));
	}

	public static void launch(Context context) {

	}

	final void setupBanner() {
		modelBanner = (MyViewPager) headerModel
				.findViewById(R.id.viewPager_model);
		// Keeps a 640:300 width-to-height ratio from the screen width; on a 1080 px wide screen
		// the height is 1080 * 300 / 640 = 506 after integer division.
		int imageHeight = dm.widthPixels * 300 / 640;
		ViewGroup.LayoutParams params = modelBanner.getLayoutParams();
		params.height = imageHeight;
		modelBanner.setLayoutParams(params);
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
		bannerAdapter.setBanners(this, banners);
		modelBanner.setAdapter(bannerAdapter);
		// Opens on position 1, matching the start value of bannerIndex and the red dot.
		modelBanner.setCurrentItem(1);
		modelBanner.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	final void setupAnnouncementBanner() {
		announcementBanner = (MyViewPager) headerAnnouncement
				.findViewById(R.id.viewPager_model);
		// Same 640:300 sizing as the model banner.
		int imageHeight = dm.widthPixels * 300 / 640;
		ViewGroup.LayoutParams params = announcementBanner.getLayoutParams();
		params.height = imageHeight;
		announcementBanner.setLayoutParams(params);
		BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
		bannerAdapter.setBanners(this, announcementBanners);
		announcementBanner.setAdapter(bannerAdapter);
		announcementBanner.setCurrentItem(1);
		announcementBanner
				.setOnPageChangeListener(new NoticeBannerPageChangeListener(
						this));
	}

	/**
	 * Adds banners.size() + 2 dots. With 3 banners there are 5 dots: dots 0 and 4 are hidden, dot
	 * 1 starts red, and dots 2 and 3 start white. removeAllViews runs first so that repeated calls
	 * do not stack rows.
	 */
	final void setupModelDots() {
		modelDots = (LinearLayout) headerModel.findViewById(R.id.dot_model);
		modelDots.removeAllViews();
		modelDotViews = new ArrayList<ImageView>();
		for (int i = 0; i < banners.size() + 2; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(12, 0, 12, 0);
			ImageView dot = new ImageView(this);
			if (i == 0) {
				dot.setVisibility(View.GONE);
			} else if (i == 1) {
				dot.setVisibility(View.VISIBLE);
				dot.setBackgroundResource(R.drawable.dot_red);
			} else if (i > 1 && i < banners.size() + 2 - 1) {
				dot.setVisibility(View.VISIBLE);
				dot.setBackgroundResource(R.drawable.dot_white);
			} else {
				dot.setVisibility(View.GONE);
			}
			dot.setLayoutParams(lp);
			modelDots.addView(dot);
			modelDotViews.add(dot);
		}
	}

	/**
	 * Same dot layout as setupModelDots, counted from announcementBanners.
	 */
	final void setupAnnouncementDots() {
		announcementDots = (LinearLayout) headerAnnouncement
				.findViewById(R.id.dot_model);
		announcementDots.removeAllViews();
		announcementDotViews = new ArrayList<ImageView>();
		for (int i = 0; i < announcementBanners.size() + 2; i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(12, 0, 12, 0);
			ImageView dot = new ImageView(this);
			if (i == 0) {
				dot.setVisibility(View.GONE);
			} else if (i == 1) {
				dot.setVisibility(View.VISIBLE);
				dot.setBackgroundResource(R.drawable.dot_red);
			} else if (i > 1 && i < announcementBanners.size() + 2 - 1) {
				dot.setVisibility(View.VISIBLE);
				dot.setBackgroundResource(R.drawable.dot_white);
			} else {
				dot.setVisibility(View.GONE);
			}
			dot.setLayoutParams(lp);
			announcementDots.addView(dot);
			announcementDotViews.add(dot);
		}
	}

	/**
	 * Fires two independent requests: the first-page banners go to HomeBannerLoadCallback, and the
	 * first 10 notices from offset 0 go to NoticeListCallback.
	 */
	final void loadHomeData() {
		SyrabexApi.getInstance().getFirstPage(new HomeBannerLoadCallback(this));
		SyrabexApi.getInstance().findNoticeWithSection(null, null, null, null,
				null, null, null, null, 0, 10,
				new NoticeListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_notice:
			Intent intent = new Intent();
			intent.setClass(mContext, SearchActivity.class);
			// pageIndex 0 sends flag "0" to SearchActivity; any other value sends "1".
			if (pageIndex == 0) {
				intent.putExtra("flag", "0");
			} else {
				intent.putExtra("flag", "1");
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Self-rescheduling carousel tick for the model banner. The first message has to come from
	 * elsewhere; after that, each tick shows bannerIndex and posts the next tick 3 seconds later.
	 */
	class BannerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			modelBanner.setCurrentItem(bannerIndex);
			bannerTimer.sendDelayed(3000);
			// 做一个假循环
			if (bannerIndex >= banners.size() + 2) {
				// The index wraps only after it reaches banners.size() + 2, so with 3 banners it
				// runs 1, 2, 3, 4, 5 and then returns to 1.
				bannerIndex = 1;
			} else {
				bannerIndex++;
			}
		}

		/**
		 * Drops any pending tick before posting, so repeated calls restart the delay instead of
		 * running several timers at once.
		 */
		public void sendDelayed(long delayMs) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMs);
		}
	}

	/**
	 * Same tick logic as BannerHandler, driving announcementBanner with announcementIndex and
	 * announcementBanners.
	 */
	class AnnouncementHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			announcementBanner.setCurrentItem(announcementIndex);
			announcementTimer.sendDelayed(3000);
			// 做一个假循环
			if (announcementIndex >= announcementBanners.size() + 2) {
				announcementIndex = 1;
			} else {
				announcementIndex++;
			}
		}

		public void sendDelayed(long delayMs) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMs);
		}
	}

	/**
	 * Undoes onCreate's registrations: first the receiver, then each EventBus listener under the
	 * topic and id it was registered with. A RemoteException is only logged, so the remaining
	 * steps still run.
	 */
	@Override
	protected void onDestroy() {
		// home按钮及多任务按钮
		this.unregisterReceiver(homeKeyReceiver);
		try {
			EventBus.getInstance().unregister("com.model.notice.employstate",
					notifyCallbackId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		try {
			EventBus.getInstance().unregister("com.model.notifycation",
					employCallbackId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Two presses within 2000 ms exit the app. A press at 10000 ms after one at 8500 ms
			// exits, while one at 10500 ms shows the toast again and restarts the window. Because
			// lastBackPressTime starts at 0, the first press always shows the toast.
			if ((currentTime - lastBackPressTime) < 2000) {
				ModelApplication.getInstance().exitApp();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			}
			// Returning true consumes the back key, so the default back handling never runs for
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 33 with RESULT_OK dismisses dialog, so dialog must have been assigned
		// before such a result arrives.
		if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
			dialog.dismiss();
		}
	}

	/**
	 * Sets AppState.loaded when a system-dialog broadcast carries the home-key reason; other
	 * reasons, including recent apps, and a missing reason are ignored.
	 */
	class SystemDialogReceiver extends BroadcastReceiver {
		static final String REASON_KEY = "reason";
		static final String REASON_HOME = "homekey";
		static final String REASON_RECENT = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(REASON_KEY);
				if (reason != null) {
					if (reason.equals(REASON_HOME)) {
						// Remember that the home key was pressed
						AppState.getInstance().loaded = true;
					}
				}
			}
		}
	}
}
