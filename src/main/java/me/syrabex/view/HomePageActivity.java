/*
 * Home screen: a swipe-refreshable model list whose header holds a banner carousel, quick-search
 * type grid, notice list, small banners and action buttons. onCreate registers a receiver for the
 * close-system-dialogs broadcast, calls updateApp, builds the views and calls loadHomeData.
 * loadHomeData copies cached AppState.firstPage sections into this activity's lists and queues
 * numbered messages for HomePageHandler; without a cache it starts one AlbumManager request.
 * Button clicks are routed by login state and the user's Role string.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.model.main.data.common.GetFirstPageV5Response;
import com.model.main.entities.TopBanner;
import com.model.main.entities.output.VNoticeJob;
import com.model.main.entities.output.VUser_Model;

import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.ImageGridAdapter;
import me.syrabex.view.adapter.NoticeJobAdapter3;
import me.syrabex.view.business.QuickReleaseActivity;
import me.syrabex.view.business.SendAnnouncementActivity;
import me.syrabex.view.guest.BitmapLoaderActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.view.model.SelectMcardsActivity;
import me.syrabex.view.model.UploadHeadbackActivity;
import me.syrabex.widget.MyGridView;

public class HomePageActivity extends BaseActivity implements View.OnClickListener {

	ListView modelListView;

	View headerView;

	ImageGridAdapter modelAdapter;

	// 发通告按钮
	ImageView sendAnncButton;

	// 联系我们按钮
	ImageView contactButton;

	// 更多需求按钮
	ImageView moreAnncButton;

	SwipeRefreshLayout refreshLayout;

	// 提示信息对话框
	AlertDialog alertDialog;

	HomeKeyReceiver homeKeyReceiver;

	MyViewPager bannerPager;
	private MyGridView typeGrid;//功能分类
	SearchTypeAdapter searchTypeAdapter; 
	private MyListView noticeListView;
	NoticeJobAdapter3 noticeAdapter;
	List<ImageView> dotViews;// 滑动指示容器
	private LinearLayout dotLayout;// 滑动指示布局
	long lastBackTime;

	/**
	 * Drives banner auto-scrolling with messages whose what is 0.
	 */
	BannerHandler autoScrollHandler = new BannerHandler();

	// 处理首页各区块数据的刷新消息
	Handler handler = new HomePageHandler(this);

	List<VUser_Model> models = new ArrayList<VUser_Model>();
	List<GetFirstPageV5Response.QuickSearchTypes> searchTypes = new ArrayList<GetFirstPageV5Response.QuickSearchTypes>();
	List<VNoticeJob> notices = new ArrayList<VNoticeJob>();
	List<TopBanner> banners = new ArrayList<TopBanner>();
	private List<TopBanner> smallBanners = new ArrayList<TopBanner>();
	

	/**
	 * Starts at 1 because page 0 of the carousel is the extra padding page added for looping.
	 */
	int currentBannerIndex = 1;

	/**
	 * loadHomeData and fetchHomeData both clear this flag before requesting, so only the first of
	 * them to run while it is true starts a network request.
	 */
	boolean firstLoad = true;
	

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		homeKeyReceiver = new HomeKeyReceiver();
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver leaks or unregistering throws.
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		HomePageActivity.this.updateApp(HomePageActivity.this);
		initViews();
		loadHomeData(false);
		

	}
	
	/**
	 * Adds one square image per small banner that has an image. The side is widthPixels / 2.5,
	 * e.g. 1080 / 2.5 = 432px, with a 3-density-unit margin on each side. Existing children are
	 * kept, so each call appends.
	 */
	void addSmallBanners(){
		//初始化小幅广告
		
		LinearLayout ll= (LinearLayout)this.findViewById(R.id.ll_select);
		for(TopBanner s : smallBanners){
			if(s.Image !=null ){
				ImageView iv = new ImageView(HomePageActivity.this);
				int widthHeight = (int)( dm.widthPixels/2.5f );
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthHeight,widthHeight);
				lp.leftMargin = (int)(dm.density*3);
				lp.rightMargin =  (int)(dm.density*3);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				super.displayImage(s.Image, iv);
				ll.addView(iv, lp);
				iv.setOnClickListener(new BannerClickListener(this, s, new BannerDetailResultCallback(this)));
			}
		}

	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_container);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

		// The header is added before setAdapter, which older ListView versions require for
		// addHeaderView.
		headerView = View.inflate(this, R.layout.homepage_header, null);

		modelListView = (ListView) this.findViewById(R.id.ltv_model_list);
		modelListView.addHeaderView(headerView);

		modelAdapter = new ImageGridAdapter(this, new ArrayList<VUser_Model>());
		modelAdapter.setSize(dm.density, dm.widthPixels);
		modelListView.setAdapter(modelAdapter);
		modelListView.setOnScrollListener(new LoadMoreScrollListener(this));

		sendAnncButton = (ImageView) headerView
				.findViewById(R.id.iv_send_annc);

		contactButton = (ImageView) headerView.findViewById(R.id.iv_contact);

		moreAnncButton = (ImageView) headerView.findViewById(R.id.iv_more_annc);

		//快速搜索分类
		typeGrid =(MyGridView)headerView.findViewById(R.id.gv_mdassort);
		searchTypeAdapter =  new SearchTypeAdapter(this, searchTypes, null);
		typeGrid.setAdapter(searchTypeAdapter);
		typeGrid.setOnItemClickListener(new QuickSearchItemClickListener(this));
		
		//通告
		noticeListView =  (MyListView)headerView.findViewById(R.id.ltv_notice);
		noticeAdapter = new NoticeJobAdapter3(new ArrayList<VNoticeJob>(), HomePageActivity.this, noticeListView);
		noticeListView.setAdapter(noticeAdapter);
		noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
		


		// Scales the button heights to keep the drawable's aspect ratio. The send button spans
		// half the width: a 300x200 drawable on a 1080px screen gives 200 * 540 / 300 = 360px.
		Drawable d = getResources().getDrawable(R.drawable.home_send_annc);
		int picW = d.getIntrinsicWidth();
		float picH = d.getIntrinsicHeight();

		ViewGroup.LayoutParams lp = sendAnncButton.getLayoutParams();
		lp.height = (int) ((picH) * (dm.widthPixels / 2) / picW);
		sendAnncButton.setLayoutParams(lp);

		ViewGroup.LayoutParams lp2 = contactButton.getLayoutParams();
		// The contact button reuses the send button's height so the two half-width buttons line
		// up.
		lp2.height = lp.height;
		contactButton.setLayoutParams(lp2);

		Drawable d2 = getResources().getDrawable(R.drawable.more_annc);
		int picW2 = d2.getIntrinsicWidth();
		float picH2 = d2.getIntrinsicHeight();

		ViewGroup.LayoutParams lp3 = moreAnncButton.getLayoutParams();
		// The more button spans the full width, e.g. a 640x100 drawable at 1080px gives 168.75,
		// truncated to 168px.
		lp3.height = (int) ((picH2) * (dm.widthPixels) / picW2);
		moreAnncButton.setLayoutParams(lp3);
	}
	
	

	/**
	 * 初始化轮播图，首尾各多一页以模拟循环滚动
	 */
	final void initBannerPager() {
		bannerPager = (MyViewPager) headerView
				.findViewById(R.id.viewPager_model);
		ViewGroup.LayoutParams pagerParam = bannerPager.getLayoutParams();
		// Height is 250/640 of the width, e.g. 1080 * 250 / 640 = 421px after integer division.
		pagerParam.height = dm.widthPixels * 250 / 640;
		bannerPager.setLayoutParams(pagerParam);
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
		pagerAdapter.setBanners(this, banners);
		bannerPager.setAdapter(pagerAdapter);
		// Opens on item 1, the first real banner, since item 0 is the padding page.
		bannerPager.setCurrentItem(1);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

	}

	/**
	 * 初始化指示图片
	 */
	final void initDots() {
		// Creates banners.size() + 2 dots, one per padded page. With 3 banners that is 5 dots:
		// index 0 and 4 are hidden, index 1 is red and indices 2 and 3 are white.
		dotLayout = (LinearLayout) headerView.findViewById(R.id.dot_model);
		// Clearing first keeps repeated calls from stacking dots.
		dotLayout.removeAllViews();
		dotViews = new ArrayList<ImageView>();
		for (int i = 0; i < banners.size() + 2; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not scaled by density.
			params.setMargins(12, 0, 12, 0);
			ImageView imgDots = new ImageView(this);
			// 设置第一个图片隐藏
			if (i == 0) {
				imgDots.setVisibility(View.GONE);
			} else if (i == 1) {
				imgDots.setVisibility(View.VISIBLE);
				imgDots.setBackgroundResource(R.drawable.dot_red);
			} else if (i > 1 && i < banners.size() + 2 - 1) {
				imgDots.setVisibility(View.VISIBLE);
				imgDots.setBackgroundResource(R.drawable.dot_white);
			} else {
				imgDots.setVisibility(View.GONE);
			}
			imgDots.setLayoutParams(params);
			dotLayout.addView(imgDots);
			dotViews.add(imgDots);
		}
	}

	final void refreshIfBusiness() {

		// The flag is reset before the role check, so a non-business user also consumes it. Role
		// is read from currentUser, which must be non-null while the flag is 1.
		if (AppState.getInstance().pendingFlags == 1) {
			AppState.getInstance().pendingFlags = 0;

			if (!AppState.getInstance().currentUser.Role.equals("business"))
				return;

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// performClick runs onClick with the send button, so the same role checks
					// apply.
					sendAnncButton.performClick();
				}
			});

		}

	}

	final void checkHeadbackImage() {

		// With the flag set, it is reset and the send button is clicked for any role; onClick then
		// shows a toast for model and fans users. Otherwise a missing head-back image opens
		// UploadHeadbackActivity.
		if (AppState.getInstance().pendingFlags == 1) {
			
		
			AppState.getInstance().pendingFlags = 0;// 同样，执行一次代码后，重置标志
			runOnUiThread(new Runnable() {
				@Override
				public void run() {				
				sendAnncButton.performClick();
	              }
			});
        } else if (AppState.instance.currentUser.HeadBackImg == null) {						//否则检查用户背景图是否为空
        	Intent intent = new Intent();
        	intent.setClass(mContext, UploadHeadbackActivity.class);
        	this.startActivity(intent);	
		}
	}

	final void loadHomeData(boolean force) {

		
		//表明内存中有刚才的临时保存的数据
		if (AppState.instance.firstPage != null && !force) {

			GetFirstPageV5Response.GetFirstPageBody body = AppState.instance.firstPage;
			if (body.banners.size() > 0) {
				banners.clear();
				banners.addAll(body.banners);
			}
			// Each message is sent even when its section was empty, so the handler redraws that
			// section with whatever the list already held.
			handler.sendEmptyMessage(1);
			
			if (body.searchtypes.size() > 0) {
				// This reassigns the list instead of filling it. searchTypeAdapter, built with the
				// earlier list, sees the new one only once setTypes is called with it.
				searchTypes = body.searchtypes;
				
			}
			handler.sendEmptyMessage(5);
			if (body.notices.size() > 0) {
				notices.clear();
				notices.addAll(body.notices);
			}
			handler.sendEmptyMessage(2);
			
			if (body.smallbanners.size() > 0) {
				smallBanners.clear();
				smallBanners.addAll(body.smallbanners);
	
			}
			handler.sendEmptyMessage(4);
			
			if (body.models.size() > 0) {
				models.clear();
				models.addAll(body.models);
			}
			handler.sendEmptyMessage(3);

			if (AppState.instance.currentUser != null) {
				// The 200ms delay lets the five section messages already queued on the same
				// handler run first.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						checkHeadbackImage();
					}
				}, 200);
			}
			
			
		} else if (firstLoad) {					
			firstLoad = false;
			AlbumManager.getInstance().getFirstPage(new FirstPageResultCallback(this));
		}


	}
	
	void fetchHomeData(){
		
		if (firstLoad) {					
			firstLoad = false;
			// Requests only the model list, under the same one-time firstLoad gate as
			// loadHomeData.
			AlbumManager.getInstance().getFirstPageModels(new ModelListResultCallback(this));
		}
	}
	

	@Override
	protected void onDestroy() {
		unregisterReceiver(homeKeyReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Two back presses within 2000ms exit the app. lastBackTime starts at 0, so the first
			// press always shows the toast. A press 1500ms later exits, while one 2500ms later
			// shows the toast again and restarts the window. Returning true keeps the default back
			// handling from finishing the activity.
			if ((currentTime - lastBackTime) < 2000) {
				ModelApplication.getInstance().exitApp();
				finish();

			} else {
				Toast.makeText(this.getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackTime = currentTime;
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// alertDialog has to be non-null when request 33 returns OK, or dismiss throws.
		if (requestCode == 33 && resultCode == RESULT_OK)
			alertDialog.dismiss();
	}


	/**
	 * Android sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra; the value "homekey" means
	 * Home was pressed, which sets AppState.loaded.
	 */
	class HomeKeyReceiver extends BroadcastReceiver {

		static final String REASON_KEY = "reason";
		static final String REASON_HOME_KEY = "homekey";
		static final String REASON_RECENT_APPS = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			 
			String action = intent.getAction();
			if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {  
				String reason = intent.getStringExtra(REASON_KEY);
				if(reason != null ) {
					if(reason.equals(REASON_HOME_KEY)) {	
						AppState.getInstance().loaded = true;
					}					
				}
			}  			
		}
	}

	class BannerHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Each tick shows the current index, schedules the next tick in 3 seconds, then
			// advances the index. Once the index has reached banners.size() + 2 it returns to 1,
			// so the padding page 0 is never chosen. bannerPager must already be set by
			// initBannerPager.
			bannerPager.setCurrentItem(currentBannerIndex);
			autoScrollHandler.scheduleNext(3000);
			if (currentBannerIndex >= banners.size() + 2) {
				currentBannerIndex = 1;
			} else {
				currentBannerIndex++;
			}
		}

		public void scheduleNext(long delayMS) {
			// Removing pending what-0 messages first keeps at most one tick queued, so repeated
			// calls restart the delay instead of speeding up the loop.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMS);
		}
	}

	@Override
	public void onClick(View v) {

		// When logged out, the contact button opens the dialer with the configured official phone
		// (ACTION_DIAL needs no call permission), and any other button opens the login screen.
		if (AppState.instance.currentUser == null) {

			if (v.getId() == R.id.iv_contact) {
				String phone = "tel:"+AppState.getInstance().citysConfig.officalPhone;
				Uri uri = Uri.parse(phone);
		      	Intent mIntent = new Intent(Intent.ACTION_DIAL   , uri); 
			startActivity(mIntent);

			} else {

				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);

			}

			return;
		}

		switch (v.getId()) {
		//点击搜索 进入搜索页
		case R.id.iv_search:
			Intent intent = new Intent();
			intent.setClass(mContext, SearchActivity.class);

			boolean isModel = AppState.instance.currentUser == null ? false
					: AppState.instance.currentUser.Role.equals("model");
			// The role is passed as the string "1" for model users and "0" otherwise.
			intent.putExtra("flag", (isModel ? 1 : 0) + "");
			startActivity(intent);

			break;
		//发布通告
		case R.id.iv_send_annc:
		
			// Model and fans users get a toast; any other role, such as business, opens the
			// announcement form.
			if (AppState.instance.currentUser.Role.equals("model")) {
				showToast("艺人身份不可以发布通告", 0);
				return ;
			}
			if (AppState.instance.currentUser.Role.equals("fans")) {
				showToast("普通用户身份无法发布通告", 0);
				return ;
			}
			
			intent = new Intent();
			intent.setClass(mContext, SendAnnouncementActivity.class);
			startActivity(intent);			
			break;
		//联系客服
		case R.id.iv_contact:
			
			// Model and fans users dial the official phone; other roles open QuickReleaseActivity.
			if (AppState.instance.currentUser.Role.equals("model") || AppState.instance.currentUser.Role.equals("fans")) {
				String phone = "tel:"+AppState.getInstance().citysConfig.officalPhone;
				Uri uri = Uri.parse(phone);
		      	Intent mIntent = new Intent(Intent.ACTION_DIAL   , uri); 
			    startActivity(mIntent);
				return ; 
			}
			intent = new Intent();
			intent.setClass(mContext, QuickReleaseActivity.class);
			startActivity(intent);
			break;
			
		//查看更多通告
		case R.id.iv_more_annc:
			intent = new Intent();
			intent.setClass(mContext, SearchActivity.class);
			// The flag goes as the string "1", while action goes as the int 1.
			intent.putExtra("flag", "1");
			intent.putExtra("action", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Feeds the quick-search grid from the types list. getItem returns null, so item lookups must
	 * go through types directly.
	 */
	public class SearchTypeAdapter extends BaseAdapter{
		
		
		private SelectMcardsActivity.OnIndexSelectedListener selectListener = null;
		Activity context;
		List<GetFirstPageV5Response.QuickSearchTypes> types;
		BitmapLoaderActivity.ImageLoadCallback itemCallback = new BannerImageLoadCallback(this);
		BitmapLoaderActivity helper; 
		private Handler handler;
		
		public SearchTypeAdapter(Activity context, List<GetFirstPageV5Response.QuickSearchTypes> types, Handler handler){
			this.context = context;
			this.types = types;
			this.helper = new BitmapLoaderActivity();
			this.handler = handler;
		}
		
		
		public void setSelectListener(SelectMcardsActivity.OnIndexSelectedListener selectListener){
			this.selectListener= selectListener;
		}
		
		@Override
		public int getCount() {
			// A null list counts as zero items.
			return types != null ? types.size() : 0;
		}
		/**
		 * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to
		 * update.
		 */
		public void setTypes(List<GetFirstPageV5Response.QuickSearchTypes> types){
			this.types = types;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and reused through the tag. A null icon or text leaves the
			// values from the row's previous use in place.
			if(convertView == null){
				
				holder =  new ViewHolder();
				convertView = View.inflate(context, R.layout.home_searchtype_item, null);
				holder.iconView = (ImageView)convertView.findViewById(R.id.iv_icon);
				holder.textView =  (TextView)convertView.findViewById(R.id.tv_text);
				
				convertView.setTag(holder);
			}else{

				holder = (ViewHolder)convertView.getTag();
			}
			GetFirstPageV5Response.QuickSearchTypes t = types.get(position);
			if(t.icon != null)
				HomePageActivity.this.displayImage(t.icon, holder.iconView);
			if(t.text != null)
				holder.textView.setText(t.text);
			
			return convertView;
		}
		class ViewHolder{
			private ImageView iconView;
			private TextView textView;
			private ImageView extraView;
		}
	}
	
}
