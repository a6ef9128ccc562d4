/*
 * Home screen with two tabs, one for models and one for announcements. Each tab has a
 * pull-to-refresh layout and a list view whose inflated header holds a banner pager and a row of
 * page dots. onCreate registers a home-key receiver, shows the wait dialog, builds the views and
 * sends the first-page and first-notice requests. Results come back through callback and listener
 * objects that are given this activity, so its package-private fields and final methods are the
 * state they share. Two handlers move the banners forward every 3000 ms, and onDestroy clears them
 * and undoes both registrations.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import me.syrabex.api.BusinessApi;
import me.syrabex.event.EventBus;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.BannerPagerAdapter;
import me.syrabex.view.MyListView;
import me.syrabex.view.MySwipeRefreshLayout;
import me.syrabex.view.MyViewPager;
import me.syrabex.view.SearchActivity;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.adapter.UserListAdapter3;
import me.syrabex.widget.SegmentedRadioGroup;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BNHomeActivity extends BaseActivity implements View.OnClickListener{	
	MySwipeRefreshLayout modelSwipeLayout;
	MySwipeRefreshLayout announcementSwipeLayout;
	/**
	 * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
	 * first press always falls outside the two-second window.
	 */
	long lastBackPressTime;
	HomeKeyReceiver homeKeyReceiver;
	AlertDialog alertDialog;
	String statusText;
	MyViewPager topBannerPager;	
	MyViewPager noticeBannerPager;	
	private LinearLayout topDotLayout;
	List<ImageView> topDots;
	private LinearLayout noticeDotLayout;
	List<ImageView> noticeDots;
	private ImageView noticeIcon;
	MyListView modelListView;
	MyListView announcementListView;
	private View modelHeader;
	private View announcementHeader;

	UserListAdapter3 modelAdapter;	
	NoticeJobAdapter3 announcementAdapter;
	List<TopBanner> topBanners=new ArrayList<TopBanner>();
	List<TopBanner> noticeBanners=new ArrayList<TopBanner>();
	/**
	 * Next pager item for the top banner's auto-advance. It starts at 1 because item 0 is a hidden
	 * loop page, as the dot layout shows.
	 */
	int topBannerIndex=1;
	int noticeBannerIndex=1;	
	List<VUser_Model> modelUsers = new ArrayList<VUser_Model>();
	List<VUser_Model> displayedModelUsers=new ArrayList<VUser_Model>();	
	List<VNoticeJob> announcementJobs = new ArrayList<VNoticeJob>();
	List<VNoticeJob> displayedAnnouncementJobs=new ArrayList<VNoticeJob>();
	/**
	 * Stays -1 when registration with the event bus throws. onDestroy passes whatever value it
	 * holds to unregister.
	 */
	int notifyListenerId=-1;
	/**
	 * Blocks overlapping load-more requests. loadMoreAnnouncements clears it before it sends a
	 * request, and no further request goes out until something sets it back to true.
	 */
	boolean canLoadMore=true;
	
	TopBannerHandler topBannerHandler=new TopBannerHandler();
	NoticeBannerHandler noticeBannerHandler=new NoticeBannerHandler();
	Handler handler=new HomeHandler(BNHomeActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_home);
		
		homeKeyReceiver = new HomeKeyReceiver();
		// Listens for ACTION_CLOSE_SYSTEM_DIALOGS so a home-key press can be seen. The receiver
		// must be unregistered in onDestroy, or it leaks with the activity.
		registerReceiver(homeKeyReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		
		startWaitDialog();
		
		updateApp(this);
		
		// The adapters and list headers must exist before loadHomeData sends requests, so this
		// call has to stay ahead of it.
		initViews();
		
		loadHomeData();
		
		try {
			// The returned id is kept so that onDestroy can remove this exact listener from the
			// same channel.
			notifyListenerId=EventBus.getInstance().register("com.model.notifycation", new FriendStatusEventListener(this));
		} catch (RemoteException e) {
			notifyListenerId=-1;
			e.printStackTrace();
		}		
	}
	
	 
	private void initViews(){
		modelSwipeLayout=(MySwipeRefreshLayout) findViewById(R.id.swipe_container);
		modelSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
		modelSwipeLayout.setOnRefreshListener(new HomeRefreshListener(this));
		
		announcementSwipeLayout=(MySwipeRefreshLayout) findViewById(R.id.swipe_container_to);
		announcementSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
		announcementSwipeLayout.setOnRefreshListener(new SecondaryRefreshListener(this));
		
		// Both headers come from the same layout, so their pagers and dot rows share view ids.
		// They must be looked up through the right header, not with findViewById.
		modelHeader = View.inflate(this, R.layout.list_header, null);
		announcementHeader = View.inflate(this, R.layout.list_header, null);

		noticeIcon=(ImageView) findViewById(R.id.img_notice);		
		modelListView = (MyListView) findViewById(R.id.lst_view_model);
		modelListView.addHeaderView(modelHeader);
		modelAdapter=new UserListAdapter3(displayedModelUsers,BNHomeActivity.this,1);
		modelListView.setAdapter(modelAdapter);
		
		announcementListView=(MyListView) findViewById(R.id.lst_view_announcement);
		announcementListView.addHeaderView(announcementHeader);
		// Unlike the model adapter, which gets the displayed list, this adapter is handed
		// announcementJobs itself.
		announcementAdapter=new NoticeJobAdapter3(announcementJobs,mContext,announcementListView);
		announcementListView.setAdapter(announcementAdapter);
		
		noticeIcon.setOnClickListener(this);
		modelListView.setOnItemClickListener(new UserItemClickListener(this));
		announcementListView.setOnItemClickListener(new NoticeJobItemClickListener(this));
		modelListView.setOnScrollListener(new LoadMoreScrollListener(this));		
		announcementListView.setOnScrollListener(new LoadMoreUsersScrollListener(this));	
		SegmentedRadioGroup radioGroup=(SegmentedRadioGroup)findViewById(R.id.segment_text);
		radioGroup.setOnCheckedChangeListener(new BNHomeSegmentListener(this,radioGroup));
	}
	
	final void loadMoreAnnouncements(){
		if(canLoadMore){
			canLoadMore=false;
			// Paging by offset: the offset is the number of jobs already in the adapter and the
			// page size is 10. With 20 jobs loaded, the request covers offsets 20 to 29.
			BusinessApi.getInstance().findNotice(null,null,null, null, null, null, null, null, announcementAdapter.getJobs().size(), 10,new HomeUserListCallback(this));
		}
	}
	
	final void loadBannerList(){
		BusinessApi.getInstance().getFirstPageModels(new TopModelsCallback(this));
	}
	
	public static void start(Context context) {
		
	}
	
	final void setupTopBanner(){
		topBannerPager=(MyViewPager) modelHeader.findViewById(R.id.viewPager_model);
		// The banner keeps a 640:300 shape at full width. A 1080-pixel-wide screen gives
		// 1080*300/640 = 506 with integer division.
		int height=dm.widthPixels*300/640;		
		ViewGroup.LayoutParams params=topBannerPager.getLayoutParams();
		params.height=height;
		topBannerPager.setLayoutParams(params);
		BannerPagerAdapter adapter=new BannerPagerAdapter();
		adapter.setBanners(BNHomeActivity.this,topBanners);
		topBannerPager.setAdapter(adapter);
		// Starts on item 1, the first real banner, rather than loop page 0.
		topBannerPager.setCurrentItem(1);
		topBannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}
	
	final void setupNoticeBanner(){
		noticeBannerPager=(MyViewPager) announcementHeader.findViewById(R.id.viewPager_model);
		int height=dm.widthPixels*300/640;		
		ViewGroup.LayoutParams params=noticeBannerPager.getLayoutParams();
		params.height=height;
		noticeBannerPager.setLayoutParams(params);
		BannerPagerAdapter adapter=new BannerPagerAdapter();
		adapter.setBanners(BNHomeActivity.this,noticeBanners);
		noticeBannerPager.setAdapter(adapter);
		noticeBannerPager.setCurrentItem(1);
		noticeBannerPager.setOnPageChangeListener(new NoticePageChangeListener(this));
	}
	
	// one dot per page; the first and last pages are hidden loop pages
	final void buildTopDots(){
		topDotLayout=(LinearLayout) modelHeader.findViewById(R.id.dot_model) ;
		topDotLayout.removeAllViews();
		topDots=new ArrayList<ImageView>();
		// Builds size+2 dots to match the pager items. With 3 banners there are 5 dots: index 0
		// and index 4 are hidden, index 1 is red as the current page, and indices 2 and 3 are
		// white.
		for (int i = 0; i < topBanners.size()+2; i++) {
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(12, 0, 12, 0);
			ImageView imgView=new ImageView(this);
			if(i==0){
				imgView.setVisibility(View.GONE);
			}else if(i==1){
				imgView.setVisibility(View.VISIBLE);
				imgView.setBackgroundResource(R.drawable.dot_red);
			}else if(i>1 && i<topBanners.size()+2-1){
				imgView.setVisibility(View.VISIBLE);
				imgView.setBackgroundResource(R.drawable.dot_white);
			}else{
				imgView.setVisibility(View.GONE);
			}
			imgView.setLayoutParams(layoutParams);
			topDotLayout.addView(imgView);
			topDots.add(imgView);
		}
	}
	
	final void buildNoticeDots(){
		noticeDotLayout=(LinearLayout) announcementHeader.findViewById(R.id.dot_model) ;
		noticeDotLayout.removeAllViews();
		noticeDots=new ArrayList<ImageView>();
		for (int i = 0; i < noticeBanners.size()+2; i++) {
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(12, 0, 12, 0);
			ImageView imgView=new ImageView(this);
			if(i==0){
				imgView.setVisibility(View.GONE);
			}else if(i==1){
				imgView.setVisibility(View.VISIBLE);
				imgView.setBackgroundResource(R.drawable.dot_red);
			}else if(i>1 && i<noticeBanners.size()+2-1){
				imgView.setVisibility(View.VISIBLE);
				imgView.setBackgroundResource(R.drawable.dot_white);
			}else{
				imgView.setVisibility(View.GONE);
			}
			imgView.setLayoutParams(layoutParams);
			noticeDotLayout.addView(imgView);
			noticeDots.add(imgView);
		}
	}
	
	final void loadHomeData(){
		BusinessApi.getInstance().getFirstPage(new FirstPageCallback(this));
		// First page of notices, starting at offset 0 with 10 items, the same page size that
		// loadMoreAnnouncements uses.
		BusinessApi.getInstance().findNotice(null, null, null, null, null, null, null, null, 0, 10,new UserListRefreshCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_notice:
			Intent i=new Intent();
			i.setClass(mContext, SearchActivity.class);
			// pageIndex tells SearchActivity which tab the search came from, as the "flag" extra
			// "0" or "1".
			if(this.pageIndex==0){
				i.putExtra("flag", "0");
			}else{
				i.putExtra("flag", "1");
			}
			startActivity(i);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(homeKeyReceiver);
		// Drops every pending auto-advance message so that no tick touches a pager after the
		// activity is gone.
		topBannerHandler.removeCallbacksAndMessages(null);
		noticeBannerHandler.removeCallbacksAndMessages(null);
		try {
			// Runs even when notifyListenerId is -1 because registration failed.
			EventBus.getInstance().unregister("com.model.notifycation",notifyListenerId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	// notes in the app state when the home key closes the system dialogs
	class HomeKeyReceiver extends BroadcastReceiver {
		static final String REASON_KEY = "reason";
		static final String HOME_KEY = "homekey";
		static final String RECENT_APPS = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the reason "homekey" sets the flag. Other reasons, such as recent apps, and a
			// missing reason are ignored.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(REASON_KEY);
				if (reason != null) {
					if (reason.equals(HOME_KEY)) {
						AppState.getInstance().loaded=true;
					}
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// a second back press within two seconds exits the app
		if(keyCode==KeyEvent.KEYCODE_BACK){
			long now=System.currentTimeMillis();
			// A second press must come less than 2000 ms after the first. For example, presses at
			// 10000 and 11500 exit, while presses at 10000 and 12500 only show the toast again.
			if(now-lastBackPressTime<2000){	
				ModelApplication.getInstance().exitApp();
				finish();				
			}else{
				Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime=now;
			}
		}
		// Returning true for the back key stops the default behaviour of finishing the activity.
		// All other keys go to the superclass.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 33 with RESULT_OK dismisses alertDialog, so the dialog must have been
		// assigned before that activity was started.
		if(requestCode==33 && resultCode==RESULT_OK){
			alertDialog.dismiss();
		}
	}
	
	class TopBannerHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {			
			// Shows the current index first, then books the next tick 3000 ms later, then moves
			// the index on. The index goes up by one per tick and returns to 1 once it has reached
			// size+2.
			topBannerPager.setCurrentItem(topBannerIndex);			
			topBannerHandler.scheduleNext(3000); 
			if(topBannerIndex>=topBanners.size()+2){
				topBannerIndex=1;
			}else{
				topBannerIndex++;
			}
		}
		
		public void scheduleNext(long delayMillis) {
            // Removing any queued message with what=0 first keeps at most one tick pending, so
            // repeated calls never speed up the rotation.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
	}
	
	class NoticeBannerHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {			
			// Same rotation as the top banner, using the notice pager, noticeBanners and
			// noticeBannerIndex.
			noticeBannerPager.setCurrentItem(noticeBannerIndex);			
			noticeBannerHandler.scheduleNext(3000); 
			if(noticeBannerIndex>=noticeBanners.size()+2){
				noticeBannerIndex=1;
			}else{
				noticeBannerIndex++;
			}
		}	
		
		public void scheduleNext(long delayMillis) {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
	}
}
