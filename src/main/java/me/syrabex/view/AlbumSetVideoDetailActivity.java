/*
 * Shows one album set taken from AppState.albumSetDraft, either as a video thumbnail that starts a
 * VODPlayCenter player when tapped, or as one image or a pager of images with dot indicators.
 * onCreate finds the views in initViews, fills them from the draft in loadAlbumData, and then asks
 * AlbumManager for the full detail; the callbacks get this activity so they can reach its
 * package-private members such as bindDetailInfo and loadComments. A horizontal swipe replaces
 * this activity with the neighbouring set in AppState.albumSetsA, chosen by currentIndex. In
 * delete mode, leaving writes the current set back into AppState.albumSetsB and albumSetsC, or
 * removes it there once it has no albums.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lecloud.skin.vod.VODPlayCenter;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsComment;
import com.model.main.entities.UserAlbumsFav;
import com.model.main.entities.UserAlbumsSet;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;
import me.syrabex.util.imageutil.ImageFragmentFactory2;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.adapter.CommentAdapter;
import me.syrabex.view.adapter.FavPhotoAdapter;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.SwipeGestureBase;

@SuppressLint({ "HandlerLeak", "ResourceAsColor", "Recycle" })
public class AlbumSetVideoDetailActivity extends FragmentActivity  implements
		View.OnClickListener, View.OnTouchListener {

	// Static and overwritten on every onCreate; it must be set before loadAlbumData, because
	// computeImageHeight, the video box height and the dot padding all read its width and density.
	public static DisplayMetrics displayMetrics; 
	TextView sendButton;
	RelativeLayout imageTypeLayout ;  //图片布局
	RelativeLayout videoTypeLayout ;  //视频布局
	RelativeLayout videoBodyLayout ;  //视频内容布局
	RelativeLayout fullVideoLayout; // 全屏后video layout
	ImageView photoImage ;	// 视频图片
	ImageView iconImage ; // 视频播放图标
	ImageView singleImage; // 单页图片
	// Index of this set in AppState.albumSetsA, read from the "flag" extra; it bounds the previous
	// and next switching in onTouch and SwipeGestureHandler.
	int currentIndex;	//当前动态 在列表中的 位置
	VODPlayCenter videoPlayer;
	 
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	LinearlayoutView viewsLayout; //多张图片的布局
	// Set from the "isDel" extra. When true, the pager gets album IDs in place of source URLs, the
	// image viewer is opened for a result, and exit writes this set back into the shared lists.
	boolean deleteMode = false;
	Drawable pointDrawable;
	Drawable pointAlphaDrawable;
	// Parallel to imageSrcUrls: both are sized to albumSet.Albums, and slot i belongs to album i.
	String [] imageUrls;
	String [] imageSrcUrls; // 高清图地址
	
	
	TextView titleText; // 标题
	TextView backButton ;
	int spareIndex = 0 ;
	// Obtained lazily on the first ACTION_MOVE in trackVelocity.
	private VelocityTracker velocityTracker;
	
	//ListView 头布局控件 
	TextView timeText , favCountText,commentCountText, pageIndexText; // 时间, 点赞数, 留言数,页码
	ImageView zanImage , zanImage2; //点赞按钮的图片
	View zanMoreView; // 点赞 三个点 +更多
	ImageView headImage; // 头像
	ImageView extraImage;
	
	
	
	GridView favGrid ; //赞 gridview
	FavPhotoAdapter favAdapter;
	HackyViewPager photoPager; //多张图视图
	UserAlbumsSet albumSet ; //当前动态 实体
	ListView commentList ; // 留言
	
	View headerView;
	CommentAdapter commentAdapter; // listview 适配器
	LinearLayout zanLayout ; // 点赞 用户 layout
	LinearLayout commentLayout; // 评论数 layout
	
	RelativeLayout bottomLayout ; // 输入框布局
	
	EditText messageInput; // 输入
	RelativeLayout bodyLayout ;
	List<UserAlbumsComment> comments = new ArrayList<UserAlbumsComment>(); //评论cache list
	List<UserAlbumsComment> commentCache = new ArrayList<UserAlbumsComment>();
	List<UserAlbumsFav> favs=new ArrayList<UserAlbumsFav>();  //点赞用户cache list
	// Passed as the page size to getAlbumsSetComment in loadComments.
	int pageSize=10; // 页容量
	
	// At most 18 indicator dots are created; sets with more images reuse the last dot for every
	// page from index 18 on.
	private final int maxPoints = 18;
	// Filled by initPoints; slots past the image count stay null, so updatePoints must be given
	// the same count.
	private final ImageView[] pointViews = new ImageView[maxPoints];
	
	int slotIndex = 0;
	
	int sliderPosition = 0;
	// Start index handed to openImagePager when the content is tapped.
	int currentPosition = 0;
	// Cleared before a neighbouring set is opened, so a second gesture in this activity cannot
	// launch another one.
	boolean canSwitch = true;
	// Largest image height scaled to screen width, capped by computeImageHeight; it sizes both the
	// pager box and the single image.
	float maxImageHeight = 0;
	
	/**
	 * 评论蒙版 触摸事件
	 */
	private View.OnTouchListener touchListener=new AlbumSetVideoTouchListener(this);

	Handler handler = new AlbumSetVideoHandler(this);
	// Raw screen coordinates of the last touch down and up; velocityX holds the absolute
	// horizontal speed from the last ACTION_MOVE.
	private float downX=0, downY=0, upX=0, upY=0;
	private int velocityX=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initViews, because every findViewById there searches
		// this content view.
		setContentView(R.layout.albumset_video_detail);
		
		displayMetrics = getResources().getDisplayMetrics();
				
		imageLoader = ImageLoader.getInstance();
		// Images are cached on disk only, decoded as RGB_565 (two bytes per pixel), and a white
		// drawable stands in while loading, on an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white)
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		
		// Reset here and set again by bindDetailInfo from the server's IsFav.
		AppState.getInstance().flagT = false; // 点赞状态
		favs.clear();
		Intent intent = getIntent();

		currentIndex = intent.getIntExtra("flag", 0); //当前动态位置信息
		deleteMode = intent.getBooleanExtra("isDel", false); 
		// The order matters: loadAlbumData writes into views found by initViews, and fetchDetail
		// reads albumSet.ID that loadAlbumData assigns. If loadAlbumData finishes early, finish()
		// does not end onCreate, so fetchDetail still runs.
		initViews();
		loadAlbumData();
		fetchDetail();

	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Paired with MobclickAgent.onPause below, so Umeng analytics can time the session of this
		// screen.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Back in portrait, the player is torn down and the full-screen box is emptied and hidden.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(videoPlayer!=null) {
				videoPlayer.destroyVideo();
				fullVideoLayout.removeAllViews();
				fullVideoLayout.setVisibility(View.GONE);
			}
		}
		
		// In landscape, the player view is moved out of the inline box into fullVideoLayout.
		// removeAllViews comes first because a view can have only one parent, and addView throws
		// IllegalStateException if the view is still attached.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && videoPlayer != null) {
			videoBodyLayout.removeAllViews();
			videoBodyLayout.setVisibility(View.GONE);
			View contentView = videoPlayer.getPlayerView();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(lp);
            fullVideoLayout.addView(contentView);
            // 横屏
            fullVideoLayout.setVisibility(View.VISIBLE);
		}
	}
	
	// km is epoch milliseconds. The format is applied with Locale.CHINA, and a new
	// SimpleDateFormat is built on each call.
	public static String formatDate(String format, long km) {
        Date date = new Date(km);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return mSimpleDateFormat.format(date);
    }

	/**
	 * 计算图片高度 , 取这一组图中最大的高度使用;
	 */
	private void computeImageHeight()
	{
		// Each album with a known non-zero width is scaled to the screen width, and the tallest
		// result is kept. For example, a 540 by 720 album on a 1080 px wide screen scales by 2 to
		// 1440.
		for(UserAlbums album : albumSet.Albums)
		{
			if(album.Width != null && album.Width !=0)
			{
				float scaleW = (float) displayMetrics.widthPixels / (float) album.Width;
				float imageHeight = (float) album.Height * scaleW;
				if(imageHeight > maxImageHeight) maxImageHeight = imageHeight;
			}
		}
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// The cap is the visible frame height minus the status bar minus 80 dp of header and
		// footer. At density 3, with a 1920 px frame and a 60 px bar, that is 1920 - 60 - 240 =
		// 1620, so 1440 stays.
		int screenHeight = outRect.bottom - outRect.top - getStatusBarHeight(this);
		float footAndHeaderHeight = 80.0f * displayMetrics.density;
		if(maxImageHeight > screenHeight - footAndHeaderHeight) maxImageHeight = screenHeight - footAndHeaderHeight;
		// When no album has a width, the height stays 0 and falls back to the screen width, which
		// makes a square box.
		if(maxImageHeight <= 0) maxImageHeight = displayMetrics.widthPixels;
	}
	
	 // Reads the top of the visible frame first. If that is 0 (for example, before the window is
	 // laid out), it looks up status_bar_height from the platform's internal dimen class by
	 // reflection. Any exception is printed and 0 is returned.
	 private static int getStatusBarHeight(Context context) {  
         Class<?> c = null;  
         Object obj = null;  
         Field field = null;  
         int x = 0, sbar = 0;  
         Rect rect = new Rect(); 
         ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame (rect);
         sbar = rect.top;
         if(sbar == 0)
         {
        	 try {  
                 c = Class.forName("com.android.internal.R$dimen");  
                 obj = c.newInstance();  
                 field = c.getField("status_bar_height");  
                 x = Integer.parseInt(field.get(obj).toString());  
                 sbar = context.getResources().getDimensionPixelSize(x);  
             } catch (Exception e1) {  
                 e1.printStackTrace();  
             }       	 
         }
         return sbar;  
}
	
/**
 *  加载数据
 */
private void loadAlbumData()
{
	// The draft is published by the caller, or by openPrevAlbumSet and openNextAlbumSet, before
	// this activity starts.
	albumSet = AppState.getInstance().albumSetDraft; // 服务器传过来的数据
	// An empty set ends the screen. In delete mode, saveAndFinish then removes the set from
	// albumSetsB and albumSetsC.
	if (albumSet.Albums == null || albumSet.Albums.size() <= 0) {
		this.saveAndFinish();
		return;
	}
	computeImageHeight();
	// Dots are built only for non-video sets. This check matches any type whose name contains
	// "video", while the branch below compares against UserAlbums.Type.video exactly.
	if(albumSet.Albums.get(0).AlbumsType == null || !albumSet.Albums.get(0).AlbumsType.toString().contains("video"))
	{
		initPoints(albumSet.Albums.size());
	}
	if (albumSet.Content != null)
		titleText.setText(albumSet.Content);
	if (albumSet.CreateTime != null)
		timeText.setText(formatDate(
				"yyyy/M/d", albumSet.CreateTime));
	
	// 图片页面size
	if (albumSet.Albums == null || albumSet.Albums.size() <= 0) {
		this.saveAndFinish();
		return;
	}

	// 装载一组图片
	imageUrls = new String[albumSet.Albums.size()];
	imageSrcUrls = new String[albumSet.Albums.size()];
	for (int i = 0; i < albumSet.Albums.size(); i ++) {
		imageUrls[i] = albumSet.Albums.get(i).URL;
		// In delete mode the album ID goes where the source URL would, and it is passed on as
		// image_urls_gq to ImagePagerActivity.
		if(deleteMode)
			imageSrcUrls[i] = albumSet.Albums.get(i).ID + "";
		else
			imageSrcUrls[i] = albumSet.Albums.get(i).SrcUrl;
	}
	
	// 装载第一张图到缩略图 
	if(albumSet.Albums.get(0).AlbumsType != null){
		if(albumSet.Albums.get(0).AlbumsType == UserAlbums.Type.video) {
			videoTypeLayout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams lp = videoTypeLayout.getLayoutParams();
			// The video box is three quarters of the screen width tall, for example 810 px on a
			// 1080 px screen.
			lp.height = (int) (displayMetrics.widthPixels * 3 / 4.0);
			videoTypeLayout.setLayoutParams(lp);
			// This replaces the onTouch listener that initViews set, since a view holds only one
			// touch listener.
			videoTypeLayout.setOnTouchListener(new SwipeGestureHandler(this, 1));
			
			imageTypeLayout.setVisibility(View.GONE);
			
			// 加载缩略图
			
			if(albumSet.Albums.get(0).SmallUrl != null)
				imageLoader.displayImage(albumSet.Albums.get(0).SmallUrl, photoImage, displayOptions, ModelApplication.defaultListener);
		} else {
			videoTypeLayout.setVisibility(View.GONE);
			if(albumSet.Albums.size() > 1)
			{
				imageTypeLayout.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = imageTypeLayout.getLayoutParams();
				lp.height = (int) maxImageHeight;
				imageTypeLayout.setLayoutParams(lp);
				
				singleImage.setVisibility(View.GONE);
				
				UrlPagerAdapter adapter = new UrlPagerAdapter(getSupportFragmentManager(), imageUrls);
				photoPager.setAdapter(adapter);
				
				// The indicator starts on page 1 of the adapter count; updatePoints(0, n) lights
				// the first dot.
				String text = getString(R.string.viewpager_indicator, 1, photoPager.getAdapter().getCount());
				pageIndexText.setText(text);
				updatePoints(0, albumSet.Albums.size());
				
				// The listener and the tap handler receive this activity, so they can move
				// currentPosition and the dots.
				photoPager.setOnPageChangeListener(new AlbumSetVideoPageChangeListener(this));
				photoPager.setOnTouchListener(new AlbumSetVideoTapListener(this));
				
				// 加载第一张图到photoViewer
				photoPager.setCurrentItem(0) ;
			}
			else
			{
				imageTypeLayout.setVisibility(View.GONE);
				singleImage.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = singleImage.getLayoutParams();
				lp.height = (int) maxImageHeight;
				singleImage.setLayoutParams(lp);
				
				if(albumSet.Albums.get(0).URL != null)
					imageLoader.displayImage(albumSet.Albums.get(0).URL, singleImage, displayOptions, ModelApplication.defaultListener);
				// As with the video box, the swipe handler replaces the onTouch listener set in
				// initViews.
				singleImage.setOnTouchListener(new SwipeGestureHandler(this, 1));
			}
		}
	} 
}

/**
 * 数据绑定
 */
final void bindDetailInfo() {
		
		// 顶部
		if(albumSet.HeadImg != null)
			imageLoader.displayImage(albumSet.HeadImg, headImage, displayOptions, ModelApplication.defaultListener);
		
		// 赞布局
		final int MAX_ZAN = 6;
		
		// 底部
		if (albumSet != null) {

				// 赞
				if (albumSet.Favs != null && albumSet.Favs.size() > 0) {
					// At most six likers are shown, and the "more" view appears only when there
					// are more. For example, 9 likes show 6 faces plus "more", and 4 likes show
					// all 4 with "more" hidden.
					favs.clear();
					List<UserAlbumsFav> colrs=new ArrayList<UserAlbumsFav>();
					if(albumSet.Favs.size() > MAX_ZAN){
						for(int i=0;i<MAX_ZAN;i++){
							colrs.add(albumSet.Favs.get(i));
						}
						zanMoreView.setVisibility(View.VISIBLE);
					}
					else{
						colrs.addAll(albumSet.Favs);
						zanMoreView.setVisibility(View.INVISIBLE);
					}
					favs.addAll(colrs);
					favAdapter = new FavPhotoAdapter(favs,this);
					favGrid.setAdapter(favAdapter);
				} else {
					zanMoreView.setVisibility(View.INVISIBLE);
				}

				// Server comments replace what the adapter list holds. When the server sends no
				// comments, the adapter keeps its current rows.
				if (albumSet.Comments != null && albumSet.Comments.size() > 0) {
					commentCache.clear();
					commentCache.addAll(albumSet.Comments);
					commentAdapter.getComments().clear();
					commentAdapter.getComments().addAll(commentCache);
					commentAdapter.notifyDataSetChanged();
				}
				
				// 留言评论数量
				if (albumSet.CommentNum != null)
					commentCountText.setText(albumSet.CommentNum + "");
				
				// IsFav=1 赞过
				if (albumSet.IsFav != null && albumSet.IsFav > 0) { 
					// The shared flag mirrors the liked state for other screens; when IsFav is
					// above 0, both heart images, the count and the pink colour are switched to
					// the liked look.
					AppState.getInstance().flagT = true; // 点 评论切换图片状态
					
					// 如果是赞过  
					zanImage.setImageResource(R.drawable.praise_img_to);
					zanImage2.setImageResource(R.drawable.praise_img_to);
					if (albumSet.FavNum != null)
						favCountText.setText(albumSet.FavNum+"");
					favCountText.setTextColor(Color.parseColor("#FF488B"));
				} else {
					// 如果没赞过
					AppState.getInstance().flagT = false; 
					if (albumSet.FavNum != null)
						favCountText.setText(albumSet.FavNum+ "");
					favCountText.setTextColor(Color.parseColor("#b2b2b2"));
					
					zanImage.setImageResource(R.drawable.praise_img);
					zanImage2.setImageResource(R.drawable.praise_img);
				}
			}
	}

private void openPrevAlbumSet()
{
	// The neighbour is published as the draft, because the next activity's loadAlbumData reads it
	// from there. The target activity depends on whether its first album type names "video", and
	// sets with no albums go to AlbumSetDetailActivity.
	UserAlbumsSet set = AppState.getInstance().albumSetsA.get(currentIndex - 1);
	AppState.getInstance().albumSetDraft = set;
	Intent intent = new Intent();
	if(set.Albums == null || set.Albums.size() <= 0 || set.Albums.get(0).AlbumsType == null || !set.Albums.get(0).AlbumsType.toString().contains("video")) {
		intent.setClass(this, AlbumSetDetailActivity.class);
	} else {
		intent.setClass(this, AlbumSetVideoDetailActivity.class);
	}
	intent.putExtra("flag", currentIndex - 1); //当前动态位置信息
	if(deleteMode){
		intent.putExtra("isDel", deleteMode);
		startActivity(intent);
		
	}else{
		startActivity(intent);
	}
	// Finishing keeps the back stack to one detail screen. The animation slides in from the left
	// to match a right swipe.
	finish();
	overridePendingTransition(R.anim.in_form_left, R.anim.out_of_right);
}

private void openNextAlbumSet() 
{
	// This mirrors openPrevAlbumSet for currentIndex + 1, but uses the default transition.
	UserAlbumsSet set = AppState.getInstance().albumSetsA.get(currentIndex + 1);
	AppState.getInstance().albumSetDraft = set;
	Intent intent = new Intent();
	if(set.Albums == null || set.Albums.size() <= 0 || set.Albums.get(0).AlbumsType == null || !set.Albums.get(0).AlbumsType.toString().contains("video")) {
		intent.setClass(this, AlbumSetDetailActivity.class);
	} else {
		intent.setClass(this, AlbumSetVideoDetailActivity.class);
	}
	intent.putExtra("flag", currentIndex + 1); //当前动态位置信息
			if(deleteMode){
				intent.putExtra("isDel", deleteMode);
				startActivity(intent);
				
			}else{
				startActivity(intent);
			}
	finish();		
}

private void fetchDetail() {
	Long setID = albumSet.ID;
	// The callback receives this activity so it can bind the fetched detail.
	AlbumManager.getInstance().getAlbumsSetDetail(setID, new AlbumSetVideoDetailCallback(this));
}


final void openImagePager(int position, String[] urls, String[] gqUrls) {
	Intent intent = new Intent(this, ImagePagerActivity.class);
	intent.putExtra("image_urls", urls);
	intent.putExtra("image_urls_gq", gqUrls);
	intent.putExtra("image_index", position);
	// In delete mode the request code 222 lets onActivityResult rebuild the screen when the viewer
	// returns RESULT_OK.
	intent.putExtra("isDel", deleteMode);
	if(deleteMode){
		this.startActivityForResult(intent,222);
		
	}else{
		this.startActivity(intent);
	}
}



	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// This re-reads the shared draft and rebuilds the image views. If the set is now empty,
		// loadAlbumData finishes the activity.
		if(requestCode == 222 && resultCode == RESULT_OK)
		{
			loadAlbumData();  //带返回值的 activity跳转  即删除控件
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
/**
 * *初始化控件
 */
	private void initViews()
	{
		Resources res = getApplicationContext()
				.getResources(); // 获取资源
		pointDrawable = res
				.getDrawable(R.drawable.pager_point); // view绘制
		pointAlphaDrawable = res
				.getDrawable(R.drawable.pager_point_alpha);
		// Both dot drawables are bounded by the size of the bright dot, so the two states take the
		// same space.
		pointDrawable.setBounds(0, 0,
				pointDrawable.getIntrinsicWidth(),
				pointDrawable.getIntrinsicHeight());
		pointAlphaDrawable
				.setBounds(0, 0,
						pointDrawable.getIntrinsicWidth(),
						pointDrawable.getIntrinsicHeight());
		
		backButton = (TextView) findViewById(R.id.btn_back);
	

		//当在全屏下播放视频时  ,播放视频的控件布局
		fullVideoLayout = (RelativeLayout) findViewById(R.id.rlly_viedioBody_full);
		bodyLayout=(RelativeLayout) findViewById(R.id.rlly_body);
		bottomLayout= (RelativeLayout) findViewById(R.id.rl_bottom);
		messageInput = (EditText) findViewById(R.id.edt_sendmessage);
		sendButton =(TextView)findViewById(R.id.txt_send);
		commentList = (ListView) findViewById(R.id.pl_lstview);
		
		
		// 添加Header必须要在listView.setAdapter()之前添加,否则抛异常
		headerView=View.inflate(this, R.layout.albumset_video_detail_header, null);

		// The header must be added before setAdapter at the end of this method.
		commentList.addHeaderView(headerView);
		
		photoPager= (HackyViewPager) findViewById(R.id.lly_viewPager);
		imageTypeLayout=(RelativeLayout) findViewById(R.id.lly_Typeimage); //图片layout
		videoTypeLayout= (RelativeLayout) findViewById(R.id.lly_Typeviedio); //vidio layout
		videoBodyLayout=(RelativeLayout) findViewById(R.id.rlly_viedioBody) ;//视频体控件
		photoImage=(ImageView)findViewById(R.id.img_photo);
		iconImage=(ImageView) findViewById(R.id.img_icon);
		
		//点赞按钮	
		zanImage = (ImageView) findViewById(R.id.img_zan);
		zanImage2 = (ImageView) findViewById(R.id.img_zan2);
		singleImage=(ImageView)findViewById(R.id.img_onlyOneImage);
		titleText = (TextView)findViewById(R.id.list_title);
		timeText = (TextView)findViewById(R.id.txt_time);
		pageIndexText =(TextView)findViewById(R.id.txt_page_index);


		// 底部 浮层 点赞 评论
		favCountText = (TextView) findViewById(R.id.txt_fanCount);
		commentCountText = (TextView) findViewById(R.id.txt_messageCount);

		viewsLayout = (LinearlayoutView) findViewById(R.id.lly_views);

		// 头部 包裹layout
		zanLayout = (LinearLayout) findViewById(R.id.lly_zan); // 赞包裹
		commentLayout = (LinearLayout) findViewById(R.id.lly_pl); //评论包裹

		headImage = (ImageView) findViewById(R.id.head);
		// These two views live in the inflated header, not in the activity layout, so they are
		// looked up on headerView.
		zanMoreView = headerView.findViewById(R.id.txt_zan_more); // 赞 三个点+

		favGrid = (GridView) headerView.findViewById(R.id.gridview);
		// A white selector hides the grid's default press highlight.
		favGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));

		findViewById(R.id.ll_title).setOnClickListener(
				new AlbumSetVideoUserClickListener(this));
		
		commentAdapter = new CommentAdapter(comments, this);
		commentList.setAdapter(commentAdapter);
		
		// Until loadAlbumData swaps in SwipeGestureHandler, touches on these two views go to this
		// activity's onTouch.
		singleImage.setOnTouchListener(this);
		videoTypeLayout.setOnTouchListener(this);
		zanMoreView.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		zanImage2.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		bodyLayout.setOnClickListener(this);

		
		commentList.setOnScrollListener(new AlbumSetVideoScrollStateListener(this));
 
        //格子item点击事件
        favGrid.setOnItemClickListener(new AlbumSetVideoDetailItemClickListener(this));
 
        //更多
        ImageView rightBtn= (ImageView) this.findViewById(R.id.btn_menu);
        rightBtn.setOnClickListener(new AlbumSetVideoDetailButtonClickListener(this));
		
	}
	
	// Lights the dot at index and dims only its direct neighbours, which suits moves of one page.
	// For example, index 3 of 10 dims dots 2 and 4 and lights 3. From index 18 on, the last dot is
	// lit and the one before it dimmed.
	void updatePoints(int index, int count)
	{
		if(index >= maxPoints) {
			pointViews[maxPoints - 1].setImageDrawable(pointDrawable);
			pointViews[maxPoints - 2].setImageDrawable(pointAlphaDrawable);
		} else {
		
			if(index - 1 >= 0)
			{
				pointViews[index - 1].setImageDrawable(pointAlphaDrawable);
			}
			pointViews[index].setImageDrawable(pointDrawable);
			// The right neighbour is touched only if it exists, both in the 18-slot array and in
			// the image count.
			if(index + 1 <= maxPoints - 1  && index + 1 <= count - 1) 
			{
				pointViews[index + 1].setImageDrawable(pointAlphaDrawable);
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void initPoints(int count)
	{
		// Old dots are cleared first, because loadAlbumData can run again after the image viewer
		// returns.
		final LinearLayout pointContainer = (LinearLayout) findViewById(R.id.ll_points);
		pointContainer.removeAllViews();
		

		for(int i = 0; i < count;i++)
		{
			if(i >= maxPoints) break;
			ImageView pointView = new ImageView(this);
			pointViews[i] = pointView;
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Padding is 3 px on each side and 12 dp below.
			pointView.setPadding(3, 0, 3, (int) (12.0f * displayMetrics.density));
			pointView.setImageDrawable(pointAlphaDrawable);
			pointContainer.addView(pointView, lp);
		}
		// Slot 0 always exists here, because loadAlbumData leaves early on an empty album list.
		pointViews[0].setImageDrawable(pointDrawable);
	}

	void loadComments(Long lastId) {

		// lastId marks where the next page of comments starts.
		AlbumManager.getInstance().getAlbumsSetComment(albumSet.ID, lastId, pageSize, new AlbumSetVideoCommentCallback(this));

	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard(View v) {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(v.getWindowToken(),
				0);
	}
	
	protected void showKeyboard(View v) {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		im.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	
	/**
	 * 新评论
	 */
	private void sendComment(String content) {
		// The null argument posts a top-level comment on this set rather than a reply.
		AlbumManager.getInstance().commentAlbumsSet(content, albumSet.ID, null, new AlbumSetVideoPostCommentCallback(this));
	}

	final void showMoreDialog() {
    	Bundle b=new Bundle();
    	Dialog dialog = new ActionDialog(this, R.style.MyDialog, b);
    	dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is canceled when touched outside the window's bounds
		
		// 我的控件定义
		Button btCancel = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button report = (Button) dialog.findViewById(R.id.bt_Camera);
		Button btnShare = (Button) dialog.findViewById(R.id.bt_Photo);
		
		User user = AppState.instance.currentUser;
		// The owner of the set cannot report it, so the report button and its divider are hidden.
		// UserID is compared by long value, not by Long identity.
		if(user != null && user.UserID.longValue() == albumSet.UserID.longValue())
		{
			report.setVisibility(View.GONE);
			dialog.findViewById(R.id.txt_report_line).setVisibility(View.GONE);
		}
		dialog.findViewById(R.id.bt_call).setVisibility(View.GONE); //本次无发布者电话号码
		dialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE); // 电话号码前的分割线
		report.setText("举报");
		report.setTextColor(Color.parseColor("#00a5c5"));
		btnShare.setText("分享"); 
		
		// Each listener gets the dialog so it can dismiss it.
		btCancel.setOnClickListener(new AlbumSetVideoDismissListener(this, dialog));
		
		report.setOnClickListener(new AlbumSetVideoConfirmClickListener(this, dialog));

		btnShare.setOnClickListener(new AlbumSetVideoShareClickListener(this, dialog));
	}
	
	

	@Override
	public void onClick(View v) {
		int ID = v.getId();
		switch (ID) {
		case R.id.btn_back: { // 返回
			if (deleteMode) {
				for (UserAlbumsSet album : AppState.getInstance().albumSetsB) {
					// Sets are matched by ID. A non-empty set replaces the old entry at the same
					// position, and an empty one is removed. The break is needed because changing
					// the list inside a for-each loop and then continuing would throw
					// ConcurrentModificationException.
					if (album.ID.longValue() == albumSet.ID.longValue()) {
						if (albumSet.Albums != null && albumSet.Albums.size() > 0) {
							int index = AppState.getInstance().albumSetsB.indexOf(album);
							AppState.getInstance().albumSetsB.remove(index);
							AppState.getInstance().albumSetsB.add(index, albumSet);
						} else {
							AppState.getInstance().albumSetsB.remove(album);
						}
						break;
					}
				}
			}
			saveAndFinish();
			break;
		}	
		
		case R.id.rlly_body:
			hideKeyboard(messageInput);
			break;

		// 发送留言
		case R.id.txt_send: {

			if (AppState.getInstance().currentUser != null) {
				// Trimmed text is sent only when it is not empty.
				if (!messageInput.getText().toString().trim().equals("")) {
					sendComment(messageInput.getText().toString().trim());
				}
			} else {
				// Without a logged-in user, the login screen opens and no comment is sent.
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser == null
						|| AppState.getInstance().savedUser.NickName
								.equals("")) {
					intent.setClass(this,
							LoginActivity.class);
				} else {
					intent.setClass(this,
							LoginActivity.class);
				}
				startActivity(intent);
			}

		}

			break;

		// 按钮点赞
		case R.id.lly_zan:
		case R.id.img_zan2: {
			if (AppState.getInstance().currentUser != null) {
				if (albumSet.IsFav != null && albumSet.IsFav > 0) {
					// The same favAlbumsSet call is made whether the set is liked or not.
					toggleFav(); 

				} else {
					toggleFav();
				}
			} else {
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser == null
						|| AppState.getInstance().savedUser.NickName
								.equals("")) {
					intent.setClass(this,
							LoginActivity.class);
				} else {
					intent.setClass(this,
							LoginActivity.class);
				}
				startActivity(intent);
			}

		}
			break;

		case R.id.txt_zan_more:
			// Loads up to 15 likers starting from lastId -1.
			loadMoreFavs();
			
			break;

		}

	}
	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_BACK){
				// The back key goes through saveAndFinish, so the delete-mode write-back also
				// happens here.
				saveAndFinish();	
				return true;
			}
			return super.onKeyDown(keyCode, event);
	}

	private void saveAndFinish()
	{
		if(deleteMode)
		{
			for(UserAlbumsSet album : AppState.getInstance().albumSetsB)
			{
				if(album.ID.longValue() == albumSet.ID.longValue())
				{
					if(albumSet.Albums != null && albumSet.Albums.size() > 0) {
						int index = AppState.getInstance().albumSetsB.indexOf(album);
						AppState.getInstance().albumSetsB.remove(index);
						AppState.getInstance().albumSetsB.add(index, albumSet);
					} else {
						AppState.getInstance().albumSetsB.remove(album);
					}
					break;
				}
			}
			
			// albumSetsC may hold sets without an ID, so the null check comes before the compare.
			// Matching works the same way as for albumSetsB.
			for(UserAlbumsSet album : AppState.getInstance().albumSetsC)
			{
				if(album.ID != null && album.ID.longValue() == albumSet.ID.longValue())
				{
					if(albumSet.Albums != null && albumSet.Albums.size() > 0) {
						int index = AppState.getInstance().albumSetsC.indexOf(album);
						AppState.getInstance().albumSetsC.remove(index);
						AppState.getInstance().albumSetsC.add(index, albumSet);
					} else {
						AppState.getInstance().albumSetsC.remove(album);
					}
					break;
				}
			}

		}
		finish();

	}
	
	/**
	 * 加载更多赞
	 */
	private void loadMoreFavs() {

		// Called before the request is sent.
		AppState.instance.showOnUiThread(this);
		AlbumManager.getInstance().getAlbumsSetFav(albumSet.ID, -1L, 15, new AlbumSetVideoFavCallback(this));
	}

	private void toggleFav() {
		AlbumManager.getInstance().favAlbumsSet(albumSet.ID, null, new AlbumSetVideoFavToggleCallback(this));
	}
	
	private void trackVelocity(MotionEvent motionEvent) {
		if(velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(motionEvent);
	}
	
	private int computeVelocityX() {
		// 1000 gives the velocity in pixels per second. The sign is dropped, so direction comes
		// from the down and up positions instead.
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}
	
	void onContentClick() {
		// Each tap on a video builds a new player. Any earlier one is destroyed and its view
		// removed first, so the box never holds two.
		if(albumSet.Albums.get(0).AlbumsType == UserAlbums.Type.video) {
			videoBodyLayout.setVisibility(View.VISIBLE);
			if (videoPlayer != null) {
				videoPlayer.destroyVideo();
				videoBodyLayout.removeAllViews();
			}
			videoPlayer = new VODPlayCenter(this, true);
			View contentView = videoPlayer.getPlayerView();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			contentView.setLayoutParams(lp);
	        videoBodyLayout.addView(contentView);
			videoPlayer.setPlayerStateCallback(new AlbumSetVideoPlayerStateCallback(this));
			videoPlayer.playVideo("YOUR_LECLOUD_USER_ID", albumSet.Albums.get(0).LeVU, "YOUR_LECLOUD_SECRET_KEY", albumSet.Content, "");
			
		} else {
			// For images, the comment bar and keyboard are closed before the full-screen viewer
			// opens at the current page.
			if(bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
				hideKeyboard(messageInput);
			}
			openImagePager(currentPosition, imageUrls, imageSrcUrls);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			downX=event.getRawX();
			downY=event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			trackVelocity(event);
			velocityX = computeVelocityX();
			break;
		case MotionEvent.ACTION_UP:
			upX=event.getRawX();
			upY=event.getRawY();
			// A tap means the finger moved less than 5 px horizontally and less than 5 px upward;
			// a downward drag of any length still counts as a tap.
			if(downX-upX<5&&downX-upX>-5&&downY-upY<5){
				onContentClick();
			}
			else{
				// A rightward move faster than 100 px/s opens the previous set. For example, down
				// at x=100, up at x=300 at 800 px/s opens currentIndex - 1 when it is at least 0.
				if(downX<upX){
					if(velocityX > 100) {
						if(currentIndex - 1 >= 0 && canSwitch) {
							canSwitch = false;
							openPrevAlbumSet();
						}
						
					}
					
				}
				else{
					
					if(velocityX > 100) {
						if(currentIndex + 1 < AppState.getInstance().albumSetsA.size() && canSwitch) {
							canSwitch = false;
							openNextAlbumSet();
						}
					}
					
				}
				
			}
			break;
		}
		// Every event is consumed, so the view never gets its own click handling.
		return true;
	}



	//图片分类查看适配器
private class UrlPagerAdapter extends FragmentStatePagerAdapter {
		
		public String[] urls;

		public UrlPagerAdapter(FragmentManager fm, String[] urls) 
		{
			super(fm);
			this.urls = urls;
		}
		
		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		public void setUrls(String[] urls)
		{
			this.urls = urls;
		}
		@Override
		public Fragment getItem(int position) {
			// A new fragment is built for the URL at this position each time the pager asks for
			// one.
			String url = urls[position];
			return ImageFragmentFactory2.newInstance(url);
		}

	}

	// The direction value 1 is passed straight to SwipeGestureBase.
	private class SwipeGestureHandler extends SwipeGestureBase
	{

		public SwipeGestureHandler(Context context, int direction) {
			super(context, direction);
		}
		
		@Override
		public boolean onSwipeRight() {
			// At the first set, a right swipe closes the screen instead of switching.
			if(currentIndex - 1 >= 0) {
				if(canSwitch)
				{
					canSwitch = false;
					openPrevAlbumSet();
				}
			} else {
				finish();
			}
			return super.onSwipeRight();
		}
		
		@Override
		public boolean onTap() {
			onContentClick();
			return super.onTap();
		}

		@Override
		public boolean onSwipeLeft() {
			// At the last set in albumSetsA, a left swipe closes the screen instead of switching.
			if(currentIndex + 1 < AppState.getInstance().albumSetsA.size()) {
				if(canSwitch)
				{
					canSwitch = false;
					openNextAlbumSet();
				}
			} else {
				finish();
			}
			return super.onSwipeLeft();
		}
		
		
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player so no video keeps playing after the screen is gone.
		if(videoPlayer != null) {
			videoPlayer.destroyVideo();
		}
		
	}
	


}
