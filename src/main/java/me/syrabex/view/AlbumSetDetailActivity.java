/*
 * Shows one album set taken from AppState.albumSetDraft, as a paged image strip with dot
 * indicators, a single image, or a video that plays on tap, all inside the header of a comment
 * list that also carries the title, date, fav avatars and counts. onCreate reads the "flag"
 * position and "isDel" extras, binds the draft set to the views, then asks AlbumManager for the
 * full detail by the set's ID; refreshHeader redraws favs, comments and counts from albumSet.
 * Swipes open the neighbouring set in AppState.albumSetsA and finish this screen, and a tap opens
 * ImagePagerActivity or starts the video. In delete mode, leaving writes the edited set back into
 * albumSetsB and albumSetsC.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lecloud.skin.vod.VODPlayCenter;
import com.model.main.entities.User;
import com.model.main.entities.UserAlbums;
import com.model.main.entities.UserAlbumsComment;
import com.model.main.entities.UserAlbumsFav;
import com.model.main.entities.UserAlbumsSet;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.imageutil.HackyViewPager;
import me.syrabex.util.imageutil.ImageFragmentFactory;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.adapter.CommentAdapter;
import me.syrabex.view.adapter.FavPhotoAdapter;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.SwipeGestureBase;

@SuppressLint({ "HandlerLeak", "ResourceAsColor", "Recycle" })
public class AlbumSetDetailActivity extends FragmentActivity implements
		OnClickListener, OnTouchListener {

	// Static, and filled in onCreate before bindData runs; computeImageHeight, bindData and
	// initPoints all scale by its width and density.
	public static DisplayMetrics displayMetrics;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	RelativeLayout imageTypeLayout;
	RelativeLayout videoTypeLayout;
	RelativeLayout videoBodyLayout;
	RelativeLayout fullscreenVideoLayout;
	ImageView videoThumb;
	ImageView singleImage;
	VODPlayCenter player;
	TextView backButton;
	TextView sendButton;
	TextView pageIndexText;
	HackyViewPager imagePager;
	ImageView iconImage;
	ImageView headImage;
	TextView titleText;
	LinearlayoutView viewsLayout;
	TextView timeText;
	GridView favGrid;
	FavPhotoAdapter favAdapter;
	ListView commentList;
	EditText messageInput;
	TextView commentCountText;
	TextView favCountText;
	ImageView praiseIcon;
	ImageView praiseIcon2;
	LinearLayout praiseLayout;
	LinearLayout commentLayout;
	View headerView;
	CommentAdapter commentAdapter;
	View moreFavsView;
	RelativeLayout bodyLayout;
	RelativeLayout bottomLayout;
	Drawable selectedPoint;
	Drawable unselectedPoint;

	// Backing list handed to CommentAdapter in initViews; refreshHeader refills it through
	// getComments() rather than building a new adapter.
	List<UserAlbumsComment> comments = new ArrayList<UserAlbumsComment>();
	List<UserAlbumsComment> commentItems = new ArrayList<UserAlbumsComment>();
	List<UserAlbumsFav> favItems = new ArrayList<UserAlbumsFav>();
	UserAlbumsSet albumSet;

	// Both arrays run parallel to albumSet.Albums, one entry per album; imageSrcUrls holds SrcUrl
	// normally, or the album ID as text in delete mode, and both go to ImagePagerActivity
	// together.
	String[] imageUrls;
	String[] imageSrcUrls;
	// Comes from the "isDel" extra; it is forwarded to every screen this one opens and makes
	// finishWithResult write the set back into the shared lists.
	boolean isDeleteMode;
	int pageSize = 10;
	// Index of this set in AppState.albumSetsA, from the "flag" extra; neighbours are position - 1
	// and position + 1.
	int position;
	// Cap on indicator dots: a set with more images still pages through all of them, but only the
	// first 18 get a dot.
	private final int maxPoints = 18;
	private final ImageView[] pointViews = new ImageView[maxPoints];
	int sliderIndex = 0;
	int pageIndex = 0;
	// Image index handed to the full-screen pager on tap; bindData resets it to 0.
	int currentImageIndex = 0;
	int lastVisibleItem;
	// Cleared just before opening a neighbouring set, so a second swipe arriving before this
	// activity finishes cannot launch another one.
	boolean canNavigate = true;
	// Only ever raised by computeImageHeight and then capped, so a rebind after onActivityResult
	// starts from the previous value.
	float imageHeight = 0;

	Handler handler = new AlbumSetDetailHandler(this);

	// Raw touch state for onTouch: down and up points in screen pixels, and the absolute
	// horizontal speed in pixels per second from the last ACTION_MOVE.
	private VelocityTracker velocityTracker;
	private float downX = 0;
	private float downY = 0;
	private float upX = 0;
	private float upY = 0;
	private int swipeVelocity = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albumset_detail);

		displayMetrics = this.getResources().getDisplayMetrics();
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Stub, empty-URI and failure cases all show the same blank drawable; images are cached on
		// disk but not in memory, and RGB_565 uses two bytes per pixel instead of four.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white).cacheInMemory(false)
				.cacheOnDisc(true).resetViewBeforeLoading(false)
				.delayBeforeLoading(0).considerExifParams(false)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler()).build();

		// Reset for every new set; refreshHeader sets it back to true when the set is already
		// faved.
		AppState.getInstance().flagT = false;
		favItems.clear();
		Intent intent = getIntent();
		position = intent.getIntExtra("flag", 0);
		isDeleteMode = intent.getBooleanExtra("isDel", false);

		// Order matters: bindData writes into the views found by initViews, and loadDetail reads
		// albumSet.ID, which bindData assigns.
		initViews();
		bindData();
		loadDetail();
	}

	public void onResume() {

		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	private void loadDetail() {
		Long albumSetId = albumSet.ID;
		AlbumManager.getInstance().getAlbumsSetDetail(albumSetId,
				new AlbumSetDetailTaskCallback(this));
	}

	// Android calls this only when the manifest declares orientation changes as handled; otherwise
	// the activity is recreated instead.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// Going back to portrait destroys the player and hides the full-screen container; the
		// video is not moved back into the header, so it needs another tap to play.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			if (player != null) {
				player.destroyVideo();
				fullscreenVideoLayout.removeAllViews();
				fullscreenVideoLayout.setVisibility(View.GONE);
			}
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				&& player != null) {

			// The player view is detached from the header first, because a view that still has a
			// parent cannot be added to another ViewGroup.
			videoBodyLayout.removeAllViews();
			videoBodyLayout.setVisibility(View.GONE);
			View videoView = player.getPlayerView();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			videoView.setLayoutParams(params);
			fullscreenVideoLayout.addView(videoView);
			fullscreenVideoLayout.setVisibility(View.VISIBLE);

		}
	}

	// A new SimpleDateFormat per call, since that class is not safe to share across threads; the
	// pattern "yyyy/M/d" prints month and day without leading zeros.
	public static String formatDate(String format, long millis) {
		Date date = new Date(millis);
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
		return sdf.format(date);
	}

	// Scales each image to screen width and keeps the tallest result so the pager height stays
	// fixed while paging: on a 1080 px wide screen a 540x720 image gives 1080/540 = 2 and 2 * 720
	// = 1440. Albums whose Width is null or 0 are skipped.
	private void computeImageHeight() {

		for (UserAlbums img : albumSet.Albums) {
			if (img.Width != null && img.Width.intValue()!=0) {
				float m = 0;
				m = ((float) displayMetrics.widthPixels / img.Width.intValue());
				float ih = m * img.Height.intValue();
				if (ih > imageHeight) {
					imageHeight = ih;
				}
			}
		}

		Rect r = new Rect();
		AlbumSetDetailActivity.this.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(r);
		// Space left for the image: visible frame height minus the status bar and minus 80 dp for
		// the rest of the screen; at density 3 that margin is 240 px, so a 1848 px area allows at
		// most 1608.
		int h = r.bottom - r.top
				- getStatusBarHeight(AlbumSetDetailActivity.this);

		float dh = 80 * displayMetrics.density;

		float ph = h - dh;

		if (imageHeight > ph) {
			imageHeight = ph;
		}

		// If no album had a usable width, the height stays 0 and falls back to a square the width
		// of the screen.
		if (imageHeight <= 0) {
			imageHeight = displayMetrics.widthPixels;
		}

	}

	// Uses the top of the visible window frame; when that is still 0, it looks up the platform's
	// status_bar_height dimension by reflection and converts it to pixels. Any failure there is
	// printed and 0 is returned.
	private static int getStatusBarHeight(Context context) {
		Rect r = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(r);
		int statusBarHeight = r.top;
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(o).toString());
				statusBarHeight = context.getResources()
						.getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	// Rebuilds the media part of the header from AppState.albumSetDraft; onActivityResult calls it
	// again, so it resets currentImageIndex and replaces the URL arrays each time.
	private void bindData() {

		currentImageIndex = 0;
		albumSet = AppState.getInstance().albumSetDraft;

		if (albumSet.Content != null) {
			titleText.setText(albumSet.Content);
		}

		if (albumSet.CreateTime != null) {
			timeText.setText(formatDate("yyyy/M/d", albumSet.CreateTime.longValue()));	
		}

		// A set with no albums leaves the screen at once, and in delete mode finishWithResult
		// removes it from the shared lists.
		if (albumSet.Albums == null || albumSet.Albums.size() <= 0) {

			finishWithResult();
			
		} else {

			computeImageHeight();

			// The first album alone decides the layout for the whole set; dots are built unless
			// its type name contains "video".
			if (albumSet.Albums.get(0).AlbumsType == null
					|| !albumSet.Albums.get(0).AlbumsType.toString().contains(
							"video")) {
				initPoints(albumSet.Albums.size());
			}

			imageUrls = new String[albumSet.Albums.size()];
			imageSrcUrls = new String[albumSet.Albums.size()];

			for (int i = 0; i < albumSet.Albums.size(); i++) {
				imageUrls[i] = albumSet.Albums.get(i).URL;
				
				if(isDeleteMode){
					imageSrcUrls[i] =  ""+albumSet.Albums.get(i).ID;
				}else{
					imageSrcUrls[i] =  albumSet.Albums.get(i).SrcUrl;
				}
			}

			// When the first album's type is null, neither layout is shown or hidden here; only
			// the dots built above change.
			if (albumSet.Albums.get(0).AlbumsType != null) {

				if (albumSet.Albums.get(0).AlbumsType == UserAlbums.Type.video) {

					videoTypeLayout.setVisibility(View.VISIBLE);

					ViewGroup.LayoutParams lp = videoTypeLayout
							.getLayoutParams();
					// A 4:3 box at full screen width, for example 1080 px wide gives 810 px tall.
					lp.height = (int) (3.0 * displayMetrics.widthPixels / 4.0);
					videoTypeLayout.setLayoutParams(lp);
					// This replaces the onTouch listener set on videoTypeLayout in initViews,
					// since a view keeps only one touch listener.
					videoTypeLayout
							.setOnTouchListener(new SwipeGestureListener(this, 1));

					imageTypeLayout.setVisibility(View.GONE);

					if (albumSet.Albums.get(0).SmallUrl != null) {
						imageLoader.displayImage(albumSet.Albums.get(0).SmallUrl, videoThumb,
								displayOptions, me.syrabex.app.ModelApplication.defaultListener);
					}

				} else {

					videoTypeLayout.setVisibility(View.GONE);

					if (albumSet.Albums.size() > 1) {

						imageTypeLayout.setVisibility(View.VISIBLE);
						ViewGroup.LayoutParams lp = imageTypeLayout
								.getLayoutParams();
						lp.height = (int) imageHeight;
						imageTypeLayout.setLayoutParams(lp);
						singleImage.setVisibility(View.GONE);

						ImagePagerAdapter adapter = new ImagePagerAdapter(
								getSupportFragmentManager(), imageUrls);
						imagePager.setAdapter(adapter);

						// The indicator text gets a 1-based page number and the page count,
						// starting at 1 of N.
						String text = getString(R.string.viewpager_indicator,
								1, imagePager.getAdapter().getCount());
						pageIndexText.setText(text);

						highlightPoint(0, albumSet.Albums.size());
						imagePager.setOnPageChangeListener(new AlbumSetPageChangeListener(
								this));

						imagePager.setOnTouchListener(new BNAnnouncementCloseListener(
								this));
						imagePager.setCurrentItem(0);
						int len = albumSet.Albums.size();

					} else {

						imageTypeLayout.setVisibility(View.GONE);
						singleImage.setVisibility(View.VISIBLE);

						ViewGroup.LayoutParams lp = singleImage.getLayoutParams();
						lp.height = (int) imageHeight;
						singleImage.setLayoutParams(lp);

						if (albumSet.Albums.get(0).URL != null) {
						imageLoader.displayImage(albumSet.Albums.get(0).URL,
								singleImage, displayOptions, me.syrabex.app.ModelApplication.defaultListener );
						}

						// As with the video box, this listener replaces the activity's own onTouch
						// set in initViews.
						singleImage
								.setOnTouchListener(new SwipeGestureListener(
										this, 1));

					}
				}
			}
		}
	}

	// Redraws everything that depends on the fetched detail: fav avatars, comment list, comment
	// count and the faved state with its colours.
	final void refreshHeader() {

		if (albumSet.HeadImg != null) {
			imageLoader.displayImage(albumSet.HeadImg, headImage, displayOptions, me.syrabex.app.ModelApplication.defaultListener);
		}

		if (albumSet != null) {

			if (albumSet.Favs != null && albumSet.Favs.size() > 0) {

				favItems.clear();
				List<UserAlbumsFav> favItems2 = new ArrayList<UserAlbumsFav>();

				// At most six fav avatars are shown; with nine favs the first six appear and the
				// "more" view becomes visible, and its click loads the full list through loadFavs.
				if (albumSet.Favs.size() > 6) {

					for (int i = 0; i < 6; i++) {
						favItems2.add(albumSet.Favs.get(i));
					}

					moreFavsView.setVisibility(View.VISIBLE);

				} else {

					favItems2.addAll(albumSet.Favs);
					moreFavsView.setVisibility(View.INVISIBLE);
				}

				favItems.addAll(favItems2);
				favAdapter = new FavPhotoAdapter(favItems, this);
				favGrid.setAdapter(favAdapter);
			} else {
				moreFavsView.setVisibility(View.INVISIBLE);
			}

			// Comments are replaced only when the new list is non-empty; an empty or null list
			// leaves whatever the adapter already shows.
			if (albumSet.Comments != null && albumSet.Comments.size() > 0) {
				commentItems.clear();
				commentItems.addAll(albumSet.Comments);
				commentAdapter.getComments().clear();
				commentAdapter.getComments().addAll(commentItems);
				commentAdapter.notifyDataSetChanged();
			}

			if (albumSet.CommentNum != null) {
				commentCountText.setText(albumSet.CommentNum + "");
			}

			// An IsFav above 0 means the current user has faved the set: both praise icons switch
			// to their highlighted image and the count turns pink, otherwise grey.
			if (albumSet.IsFav != null && albumSet.IsFav.intValue() > 0) {
				AppState.getInstance().flagT = true;
				praiseIcon.setImageResource(R.drawable.praise_img_to);
				praiseIcon2.setImageResource(R.drawable.praise_img_to);

				if (albumSet.FavNum != null) {
					favCountText.setText(albumSet.FavNum + "");
				}

				favCountText.setTextColor(Color.parseColor("#FF488B"));

			} else {
				AppState.getInstance().flagT = false;
				if (albumSet.FavNum != null) {
					favCountText.setText(albumSet.FavNum + "");
				}
				favCountText.setTextColor(Color.parseColor("#b2b2b2"));
				praiseIcon.setImageResource(R.drawable.praise_img);
				praiseIcon2.setImageResource(R.drawable.praise_img);
			}
		}
	}

	// Callers must ensure position - 1 is at least 0, which both swipe paths check. The neighbour
	// is published as albumSetDraft because the next screen's bindData reads it from there, and
	// this screen finishes so the stack does not grow with each swipe.
	final void openPreviousSet() {

		UserAlbumsSet tempSet = AppState.getInstance().albumSetsA
				.get(position - 1);
		AppState.getInstance().albumSetDraft = tempSet;
		Intent intent = new Intent();
		// Sets whose first album's type name contains "video" open in AlbumSetVideoDetailActivity,
		// all others in a new instance of this activity.
		if (tempSet.Albums != null && tempSet.Albums.size() > 0
				&& tempSet.Albums.get(0).AlbumsType != null
				&& tempSet.Albums.get(0).AlbumsType.toString().contains("video")) {
			intent.setClass(AlbumSetDetailActivity.this,
					AlbumSetVideoDetailActivity.class);
		} else {
			intent.setClass(AlbumSetDetailActivity.this,
					AlbumSetDetailActivity.class);
		}

		intent.putExtra("flag", position - 1);
		if (isDeleteMode) {
			intent.putExtra("isDel", isDeleteMode);
			startActivityForResult(intent, 222);
		} else {
			AlbumSetDetailActivity.this.startActivity(intent);
		}

		finish();
		overridePendingTransition(R.anim.in_form_left, R.anim.out_of_right);
	}

	// Mirror of openPreviousSet for position + 1; callers check that it is still inside
	// albumSetsA.
	final void openNextSet() {

		UserAlbumsSet tempSet = AppState.getInstance().albumSetsA
				.get(position + 1);
		AppState.getInstance().albumSetDraft = tempSet;
		Intent intent = new Intent();
		if (tempSet.Albums != null && tempSet.Albums.size() > 0
				&& tempSet.Albums.get(0).AlbumsType != null
				&& tempSet.Albums.get(0).AlbumsType.toString().contains("video")) {
			intent.setClass(AlbumSetDetailActivity.this,
					AlbumSetVideoDetailActivity.class);
		} else {
			intent.setClass(AlbumSetDetailActivity.this,
					AlbumSetDetailActivity.class);
		}

		intent.putExtra("flag", position + 1);
		if (isDeleteMode) {
			intent.putExtra("isDel", isDeleteMode);
			startActivityForResult(intent, 222);
		} else {
			AlbumSetDetailActivity.this.startActivity(intent);
		}
		finish();
	}

	// Opens the full-screen viewer with request code 222, which onActivityResult watches for.
	final void openImagePager(int position, String[] urls, String[] urls2) {
		Intent intent = new Intent(AlbumSetDetailActivity.this,
				ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_urls_gq", urls2);
		intent.putExtra("image_index", position);
		intent.putExtra("isDel", isDeleteMode);
		startActivityForResult(intent, 222);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On an OK result from code 222, bindData rereads the draft and rebuilds the pager and
		// dots; if the set is left with no albums it finishes.
		if (requestCode == 222 && resultCode == RESULT_OK) {
			bindData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// A state pager adapter, so pages far from the current one are destroyed and rebuilt from the
	// URL by ImageFragmentFactory when they return.
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] urls;

		public ImagePagerAdapter(FragmentManager fragmentManager,
				String[] urls) {
			super(fragmentManager);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			// A null array gives an empty pager instead of failing.
			return urls == null ? 0 : urls.length;
		}

		public void setUrls(String[] urls) {
			this.urls = urls;
		}

		@Override
		public Fragment getItem(int position) {

			String url = urls[position];

			return ImageFragmentFactory.newInstance(url);
		}

	}

	private void initViews() {

		// The unselected dot takes the selected dot's bounds so both indicators are the same size.
		Resources res = getApplicationContext().getResources();
		selectedPoint = res.getDrawable(R.drawable.pager_point);
		unselectedPoint = res.getDrawable(R.drawable.pager_point_alpha);
		selectedPoint.setBounds(0, 0, selectedPoint.getIntrinsicWidth(),
				selectedPoint.getIntrinsicHeight());
		unselectedPoint.setBounds(0, 0, selectedPoint.getIntrinsicWidth(),
				selectedPoint.getIntrinsicHeight());

		backButton = (TextView) findViewById(R.id.btn_back);
		fullscreenVideoLayout = (RelativeLayout) findViewById(R.id.rlly_viedioBody_full);
		bodyLayout = (RelativeLayout) findViewById(R.id.rlly_body);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		messageInput = (EditText) findViewById(R.id.edt_sendmessage);
		sendButton = (TextView) findViewById(R.id.txt_send);
		commentList = (ListView) findViewById(R.id.pl_lstview);

		// The header is inflated without a parent and attached to the ListView, so the media,
		// title and favs scroll together with the comments. On older Android versions a header
		// must be added before setAdapter, hence this order.
		headerView = View.inflate(this, R.layout.albumset_detail_header, null);
		commentList.addHeaderView(headerView);

		headImage = (ImageView) headerView.findViewById(R.id.head);
		imagePager = (HackyViewPager) headerView
				.findViewById(R.id.lly_viewPager);
		imageTypeLayout = (RelativeLayout) headerView
				.findViewById(R.id.lly_Typeimage);
		videoTypeLayout = (RelativeLayout) headerView
				.findViewById(R.id.lly_Typeviedio);
		videoBodyLayout = (RelativeLayout) headerView
				.findViewById(R.id.rlly_viedioBody);
		videoThumb = (ImageView) headerView.findViewById(R.id.img_photo);
		iconImage = (ImageView) headerView.findViewById(R.id.img_icon);
		praiseIcon = (ImageView) headerView.findViewById(R.id.img_zan);
		praiseIcon2 = (ImageView) headerView.findViewById(R.id.img_zan2);
		singleImage = (ImageView) headerView.findViewById(R.id.img_onlyOneImage);
		titleText = (TextView) headerView.findViewById(R.id.list_title);
		timeText = (TextView) headerView.findViewById(R.id.txt_time);
		pageIndexText = (TextView) headerView.findViewById(R.id.txt_page_index);
		favCountText = (TextView) headerView.findViewById(R.id.txt_fanCount);
		commentCountText = (TextView) headerView
				.findViewById(R.id.txt_messageCount);
		viewsLayout = (LinearlayoutView) headerView
				.findViewById(R.id.lly_views);
		favGrid = (GridView) headerView.findViewById(R.id.gridview);
		favGrid.setSelector(new ColorDrawable(Color.parseColor("#ffffff")));

		praiseLayout = (LinearLayout) headerView.findViewById(R.id.lly_zan);
		commentLayout = (LinearLayout) headerView.findViewById(R.id.lly_pl);
		moreFavsView = headerView.findViewById(R.id.txt_zan_more);
		
		headerView.findViewById(R.id.ll_title).setOnClickListener(
				new TouchHighlightListener(this));

		commentAdapter = new CommentAdapter(comments, this);
		commentList.setAdapter(commentAdapter);

		singleImage.setOnTouchListener(this);
		videoTypeLayout.setOnTouchListener(this);
		moreFavsView.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		praiseIcon2.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		bodyLayout.setOnClickListener(this);
		commentList.setOnScrollListener(new BNAuthenticationDialogDismissListener(this));
		favGrid.setOnItemClickListener(new LicenseCodeConfirmListener(this));

		((ImageView) findViewById(R.id.btn_menu))
				.setOnClickListener(new BNAuthenticationCancelListener(this));
	}

	// Selects the dot at location and resets its direct neighbours, which covers a move by one
	// page in either direction. Past the last dot the final dot stays selected: location 20 of 25
	// marks dot 17 and resets dot 16. With count 1, location + 1 <= count - 1 is false, so no
	// empty slot is touched.
	void highlightPoint(int location, int count) {
		if (location < maxPoints) {
			if (location - 1 >= 0) {
				pointViews[location - 1].setImageDrawable(unselectedPoint);
			}
			pointViews[location].setImageDrawable(selectedPoint);
			if (location + 1 <= maxPoints - 1 && (location + 1 <= count - 1)) {
				pointViews[location + 1].setImageDrawable(unselectedPoint);
			}
		} else {
			pointViews[maxPoints - 1].setImageDrawable(selectedPoint);
			pointViews[maxPoints - 2].setImageDrawable(unselectedPoint);
		}
	}

	@SuppressLint("NewApi")
	private void initPoints(int count) {
		LinearLayout points = (LinearLayout) findViewById(R.id.ll_points);
		points.removeAllViews();
		for (int i = 0; i < count; i++) {
			if (i >= maxPoints)
				break;
			ImageView imageView = new ImageView(this);
			pointViews[i] = imageView;
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setPadding(3, 0, 3, (int) (12 * displayMetrics.density));
			imageView.setImageDrawable(unselectedPoint);
			points.addView(imageView, lp);
		}
		pointViews[0].setImageDrawable(selectedPoint);
	}

	// Fetches one page of comments for this set, pageSize (10) at a time, from the given cursor.
	void loadCommentPage(Long cursor) {
		AlbumManager.getInstance().getAlbumsSetComment(albumSet.ID, cursor,
				pageSize, new AlbumSetDetailCommentCallback(this));
	}

	protected void hideKeyboard(View edt) {
		InputMethodManager inputmanger = (InputMethodManager) AlbumSetDetailActivity.this
				.getSystemService(INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(edt.getWindowToken(), 0);
	}

	protected void showKeyboard(View edt) {
		InputMethodManager inputmanger = (InputMethodManager) AlbumSetDetailActivity.this
				.getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does.
		inputmanger.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
	}

	private void sendComment(String content) {
		AlbumManager.getInstance().commentAlbumsSet(content, albumSet.ID, null,
				new AlbumSetDetailCommentCallback2(this));
	}

	// The dialog is shown before its buttons are looked up, because a Dialog creates its content
	// view only when first shown. The owner of the set does not see the report option, and the
	// call row is always hidden.
	final void showMoreDialog() {

		Bundle data = new Bundle();

		final Dialog dialog = new ActionDialog(this, R.style.MyDialog, data);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);

		Button btnCancel = (Button) dialog.findViewById(R.id.btn_take_cancel);
		Button btnReport = (Button) dialog.findViewById(R.id.bt_Camera);
		Button btnForward = (Button) dialog.findViewById(R.id.bt_Photo);

		User currentUser = AppState.instance.currentUser;

		if (currentUser != null
				&& currentUser.UserID.longValue() == albumSet.UserID.longValue()) {
			btnReport.setVisibility(View.GONE);
			dialog.findViewById(R.id.txt_report_line).setVisibility(View.GONE);
		}

		dialog.findViewById(R.id.bt_call).setVisibility(View.GONE);
		dialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE);

		btnReport.setText("举报");
		btnReport.setTextColor(Color.parseColor("#00a5c5"));
		btnForward.setText("分享");

		btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		btnReport.setOnClickListener(new ReportClickListener(this, dialog));
		btnForward.setOnClickListener(new AlbumSetFollowClickListener(this,
				dialog));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finishWithResult();
			break;
		case R.id.rlly_body:
			hideKeyboard(messageInput);
			break;
		case R.id.txt_send:
			if (AppState.getInstance().currentUser != null) {
				// Only non-blank text is sent, trimmed of surrounding whitespace; a user who is
				// not logged in is sent to LoginActivity instead.
				if (!messageInput.getText().toString().trim().equals("")) {
					sendComment(messageInput.getText().toString().trim());
				}
			} else {
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser != null
						&& !AppState.getInstance().savedUser.NickName
								.equals("")) {
					intent.setClass(AlbumSetDetailActivity.this,
							LoginActivity.class);
				} else {
					intent.setClass(AlbumSetDetailActivity.this,
							LoginActivity.class);
				}
				startActivity(intent);
			}
			break;
		case R.id.lly_zan:
		case R.id.img_zan2:
			// The same request is sent whatever the current IsFav value.
			if (AppState.getInstance().currentUser != null) {
				if (albumSet.IsFav != null && albumSet.IsFav.intValue() > 0) {
					toggleFav();
				} else {
					toggleFav();
				}
			} else {
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser != null
						&& !AppState.getInstance().savedUser.NickName
								.equals("")) {
					intent.setClass(AlbumSetDetailActivity.this,
							LoginActivity.class);
				} else {
					intent.setClass(AlbumSetDetailActivity.this,
							LoginActivity.class);
				}
				startActivity(intent);
			}
			break;
		case R.id.txt_zan_more:
			loadFavs();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back goes through finishWithResult so the delete-mode write-back also happens on the
		// hardware key.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 这里重写返回键
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

	// In delete mode, the set with the same ID in albumSetsB and in albumSetsC is replaced by the
	// edited one at the same index, or removed if it has no albums left. Each loop breaks right
	// after changing its list, since continuing a for-each loop over a modified ArrayList throws
	// ConcurrentModificationException.
	private void finishWithResult() {

		if (isDeleteMode) {

			for (UserAlbumsSet rs : AppState.getInstance().albumSetsB) {
				if (rs.ID.longValue() == albumSet.ID.longValue()) {
					if (albumSet.Albums != null && albumSet.Albums.size() > 0) {
						int i = AppState.getInstance().albumSetsB.indexOf(rs);
						AppState.getInstance().albumSetsB.remove(i);
						AppState.getInstance().albumSetsB.add(i, albumSet);
					} else {
						AppState.getInstance().albumSetsB.remove(rs);
					}
					break;
				}
			}

			for (UserAlbumsSet rs : AppState.getInstance().albumSetsC) {
				if (rs.ID != null && rs.ID.longValue() == albumSet.ID.longValue()) {
					if (albumSet.Albums != null && albumSet.Albums.size() > 0) {
						int i = AppState.getInstance().albumSetsC.indexOf(rs);
						AppState.getInstance().albumSetsC.remove(i);
						AppState.getInstance().albumSetsC.add(i, albumSet);
					} else {
						AppState.getInstance().albumSetsC.remove(rs);
					}
					break;
				}
			}
		}

		finish();
	}

	private void loadFavs() {
		AppState.instance.showOnUiThread(this);
		// Requests up to 15 favs starting from cursor -1.
		AlbumManager.getInstance().getAlbumsSetFav(albumSet.ID, -1L, 15,
				new AlbumSetFavCallback(this));
	}

	private void toggleFav() {
		AlbumManager.getInstance().favAlbumsSet(albumSet.ID, null,
				new FavAlbumsCallback(AlbumSetDetailActivity.this));
	}

	@Override
	protected void onDestroy() {
		// Releases the player if a video was ever started.
		if (player != null) {
			player.destroyVideo();
		}
		super.onDestroy();
	}

	// Swipe handling for the single image and the video box: left opens the next set, right the
	// previous one, and at either end of albumSetsA the screen simply finishes; a tap plays the
	// media.
	private class SwipeGestureListener extends SwipeGestureBase {

		public SwipeGestureListener(Context mainActivity, int swipeMode) {
			super(mainActivity, swipeMode);
		}

		@Override
		public boolean onSwipeLeft() {
			if (position + 1 < AppState.getInstance().albumSetsA.size()) {
				if (canNavigate) {
					canNavigate = false;
					openNextSet();
				}
			} else {
				finish();
			}
			return super.onSwipeLeft();
		}

		@Override
		public boolean onSwipeRight() {
			if (position - 1 >= 0) {
				if (canNavigate) {
					canNavigate = false;
					openPreviousSet();
				}
			} else {
				finish();
			}
			return super.onSwipeRight();
		}

		@Override
		public boolean onTap() {
			playMedia();
			return super.onTap();
		}

	}

	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	// Units of 1000 give pixels per second; only the horizontal speed counts, and its sign is
	// dropped.
	private int computeVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}

	// For video, any earlier player is destroyed and its view removed before a new one is created,
	// so only one plays; the stream is picked by the first album's LeVU, with the set's Content as
	// its description. For images, the keyboard is hidden and the full-screen pager opens at
	// currentImageIndex.
	void playMedia() {

		if (albumSet.Albums.get(0).AlbumsType == UserAlbums.Type.video) {

			videoBodyLayout.setVisibility(View.VISIBLE);
			if (player != null) {
				player.destroyVideo();
				videoBodyLayout.removeAllViews();
			}
			player = new VODPlayCenter(this, true);
			View videoView = player.getPlayerView();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			videoView.setLayoutParams(params);
			videoBodyLayout.addView(videoView);
			player.setPlayerStateCallback(new AlbumSetPlayerCallback(this));

			String ldy = albumSet.Albums.get(0).LeVU;
			String descript = albumSet.Content;
			player.playVideo("YOUR_LECLOUD_UU", ldy,
					"YOUR_LECLOUD_SECRET_KEY", descript, "");

		} else {

			hideKeyboard(messageInput);
			openImagePager(currentImageIndex, imageUrls, imageSrcUrls);

		}

	}

	// Returns true for every event, because a view that does not consume ACTION_DOWN receives
	// nothing else from that gesture.
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getRawX();
			upY = event.getRawY();

			// Counts as a tap when the finger moved less than 5 px either way horizontally and
			// less than 5 px upward; otherwise the horizontal direction picks the neighbour set.
			if (downX - upX < 5 && downX - upX > -5 && downY - upY < 5) {

				playMedia();

			} else if (downX < upX) {

				// A swipe also needs more than 100 px/s of horizontal speed, as measured at the
				// last ACTION_MOVE.
				if (swipeVelocity > 100 && position - 1 >= 0 && canNavigate) {
					canNavigate = false;
					openPreviousSet();
				}

			} else {

				if (swipeVelocity > 100 && position + 1 < AppState.getInstance().albumSetsA.size()
						&& canNavigate) {
					canNavigate = false;
					openNextSet();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			trackVelocity(event);
			swipeVelocity = computeVelocity();
		}
		return true;
	}

}
