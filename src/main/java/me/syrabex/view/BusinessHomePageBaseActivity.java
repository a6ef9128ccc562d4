/*
 * Shows a business user's profile page with a data tab and an album tab. onCreate locks the screen
 * to portrait, inflates the layout, binds widgets in initViews and then fills them in
 * populateUser; initViews must run first because populateUser writes to the fields it binds.
 * populateUser reads the target ID from the launching Intent and requests that user's album sets.
 * It fills the profile only when AppState's current business has the same ID, so the user field
 * may stay null. onClick switches tabs and starts follow, contact, notice and evaluation requests,
 * while onRestart applies favourite changes that AppState collected while the page was hidden.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.UserAlbumsSet;
import com.model.main.entities.output.VUser_Business;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.view.adapter.AlbumsAdapter;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.widget.MessageDialog3;

@SuppressLint("HandlerLeak")
@TargetApi(9)
public class BusinessHomePageBaseActivity extends FragmentActivity implements
		View.OnClickListener {
	TextView certCompanyView;
	TextView levelView;
	LinearLayout useStyleLayout;
	LinearLayout inviteTitleLayout;
	LinearLayout companyViewLayout;
	TextView companyIntroView;
	LinearLayout companyIntroLayout;
	TextView productionUrlView;
	LinearLayout productionUrlLayout;

	TextView shopNameView;
	LinearLayout shopNameLayout;
	LinearLayout companyUrlLayout;
	TextView companyUrlView;
	TextView shopUrlView;
	LinearLayout shopUrlLayout;
	TextView shopLineView;
	TextView companyNameView;
	LinearLayout companyNameLayout;
	TextView typeLabelView;
	LinearLayout fragmentContainer;
	Handler handler;
	TextView nickNameView;
	TextView userIdView;
	TextView addressView;
	TextView starRatingView;
	TextView lastNoticeTitleView;
	TextView fansNumView;
	TextView favNumView;
	TextView viewCountView;
	TextView titleView;
	TextView introductionView;
	TextView typeView;
	TextView backButton;
	LinearLayout certInfoLayout;
	LinearLayout lyLayout;
	LinearLayout actionLayout;
	LinearLayout bodyLayout;
	LinearLayout sexLayout;
	LinearLayout startsLayout;
	LinearLayout startLayout;
	ImageView clickImage;
	ImageView albumButton;
	ImageView dataButton;
	ImageView identityStateView;
	ImageView userPhotoView;
	LinearLayout bottomLayout;
	LinearLayout scLayout;
	VUser_Business user;
	ScrollView scrollView;
	Context context;
	DisplayMetrics displayMetrics;
	/**
	 * ID of the profile being shown, read from the "UserID" Intent extra; it is 0 when the extra
	 * is absent.
	 */
	long userId;
	MyListView albumListView;
	AlbumsAdapter albumAdapter;
	/**
	 * Backing list handed to AlbumsAdapter in initViews; onRestart reads the album sets back
	 * through the adapter.
	 */
	List<UserAlbumsSet> albumSets = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> albumSetsExtra = new ArrayList<UserAlbumsSet>();
	boolean initialized = true;
	final int initialPageSize = 15;
	final int loadPageSize = 15;
	/**
	 * Tracks whether the container toggled by the btn_down case is open; each click flips it and
	 * swaps the arrow image to match.
	 */
	boolean downExpanded = false;
	CitysConfig cityConfig;
	/**
	 * Built in the constructor and attached to the scroll view in initViews, so it already exists
	 * when the views are bound.
	 */
	private View.OnTouchListener privateTouchListener;
	/**
	 * Shared by both buttons of every dialog built in showAlert; protected, so subclasses can
	 * reach the same instance.
	 */
	protected View.OnTouchListener touchListener;
	/**
	 * Selected tab, 0 for albums and 1 for data; populateUser leaves it at 1 so the page opens on
	 * the data tab.
	 */
	int tabIndex = 0;
	/**
	 * Page size sent with every album request made through loadUserAlbums.
	 */
	int pageSize = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.business_home_page_base);
		context = BusinessHomePageBaseActivity.this;
		displayMetrics = context.getResources().getDisplayMetrics();
		initViews();
		populateUser();
	}

	/**
	 * Both listeners are created here rather than in onCreate, so they exist before initViews and
	 * showAlert hand them to views.
	 */
	public BusinessHomePageBaseActivity() {
		this.privateTouchListener = new ScrollLoadTouchListener(this);
		this.touchListener = new BusinessTextColorTouchListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Always queries the albums of the userId field; the two arguments go to AlbumManager
	 * unchanged, and the reply is delivered to an AlbumsSetTaskCallback bound to this activity.
	 */
	void loadUserAlbums(long userAlbumId, long id) {
		AlbumManager.getInstance().getAlbumsSetList(userId, userAlbumId, id,
				pageSize, new AlbumsSetTaskCallback(this));
	}

	private void populateUser() {
		cityConfig = AppState.getInstance().citysConfig;
		userId = getIntent().getLongExtra("UserID", 0);
		TextView reportButton = (TextView) findViewById(R.id.btn_report);
		// Hides the report button when the signed-in user opens their own profile, but its click
		// listener is still set just below.
		if (AppState.getInstance().currentUser != null
				&& AppState.getInstance().currentUser.UserID == userId) {
			reportButton.setVisibility(View.GONE);

		}
		reportButton.setOnClickListener(new FollowUserClickListener(this));
		// The album request goes out before the profile check, so albums are fetched even when no
		// matching user object is found.
		loadUserAlbums(-1, -1);

		// The profile object comes only from AppState's current business and only when its ID
		// equals the requested one; otherwise user stays null and the whole block below is
		// skipped.
		if (AppState.getInstance().currentBusiness != null
				&& AppState.getInstance().currentBusiness.UserID == userId) {
			user = AppState.getInstance().currentBusiness;

		}
		if (user != null) {
			// === 用户使用类型 ===
			if (user.UserLabel != null && !user.UserLabel.equals("")
					&& !user.UserLabel.equals(" ")) {
				// Each known label picks which company, production, shop and company-URL rows are
				// visible; a label that matches none of the four keeps the visibility from the
				// layout file. For example, the photographer label shows only the production-URL
				// row.
				if (user.UserLabel.equals("个人商家")) {
					companyViewLayout.setVisibility(View.GONE);
					companyIntroLayout.setVisibility(View.GONE);
					productionUrlLayout.setVisibility(View.GONE);
					shopNameLayout.setVisibility(View.GONE);
					shopUrlLayout.setVisibility(View.GONE);
					companyUrlLayout.setVisibility(View.GONE);
					shopLineView.setVisibility(View.GONE);
				} else if (user.UserLabel.equals("经纪人")
						|| user.UserLabel.equals("公司")) {
					companyViewLayout.setVisibility(View.VISIBLE);
					companyIntroLayout.setVisibility(View.VISIBLE);
					companyUrlLayout.setVisibility(View.VISIBLE);
					productionUrlLayout.setVisibility(View.GONE);
					shopNameLayout.setVisibility(View.GONE);
					shopUrlLayout.setVisibility(View.GONE);
					shopLineView.setVisibility(View.GONE);
				} else if (user.UserLabel.equals("摄影师")) {
					companyViewLayout.setVisibility(View.GONE);
					companyIntroLayout.setVisibility(View.GONE);
					productionUrlLayout.setVisibility(View.VISIBLE);
					companyUrlLayout.setVisibility(View.GONE);
					shopNameLayout.setVisibility(View.GONE);
					shopUrlLayout.setVisibility(View.GONE);
					shopLineView.setVisibility(View.GONE);
				} else if (user.UserLabel.equals("网店主")) {
					companyViewLayout.setVisibility(View.GONE);
					companyIntroLayout.setVisibility(View.GONE);
					productionUrlLayout.setVisibility(View.GONE);
					shopNameLayout.setVisibility(View.VISIBLE);
					shopUrlLayout.setVisibility(View.VISIBLE);
					shopLineView.setVisibility(View.VISIBLE);
					companyUrlLayout.setVisibility(View.GONE);
				}
			}

			// 公司名字
			if (user.CompanyName != null) {
				// Newlines are stripped so a multi-line company name renders as one line.
				companyNameView.setText(user.CompanyName.replaceAll("\n", "")
						+ "");
			} else {
				companyNameView.setText("");
			}

			// === 自我介绍 ====
			if (user.Introduction != null && !user.Introduction.equals("")) {
				introductionView.setText(user.Introduction);
			} else {
				introductionView.setText("未提供");
			}

			// === 公司简介 ====
			if (user.CompanyIntro != null) {
				// Only null falls back to the placeholder here, so an empty company intro shows as
				// blank text.
				companyIntroView.setText(user.CompanyIntro);
			} else {
				companyIntroView.setText("未提供");
			}
			// === 作品链接 ====
			if (user.ProductionUrl != null && !user.ProductionUrl.equals("")) {
				productionUrlView.setText(user.ProductionUrl);
			} else {
				productionUrlView.setText("未提供");
			}
			if (user.ShopName != null && !user.ShopName.equals("")) {
				shopNameView.setText(user.ShopName);
			} else {
				shopNameView.setText("未提供");
			}
			if (user.ShopUrl != null && !user.ShopUrl.equals("")) {
				shopUrlView.setText(user.ShopUrl);
			} else {
				shopUrlView.setText("未提供");
			}
			// === 公司网站链接 ====
			if (user.CompanyUrl != null && !user.CompanyUrl.equals("")) {
				companyUrlView.setText(user.CompanyUrl);
			} else {
				companyUrlView.setText("未提供");
			}
			// 最后一条通告的标题
			if (user.LastNoticeTitle != null) {
				lastNoticeTitleView.setText(user.LastNoticeTitle + "");
			} else {
				lastNoticeTitleView.setText("未提供");
			}
			// === 用户标签 ====
			if (user.Role.equals("fans")) {
				typeView.setText("普通用户");
				
			} else if (user.Role.equals("business")) {
				if (user.UserLabel != null && !user.UserLabel.equals("")
						&& !user.UserLabel.equals(" ")) {
					typeView.setText(user.UserLabel);
				} else {
					typeView.setText("未提供");
				}
			}
			// 等级
			if (user.Level != null) {
				levelView.setText("LV" + user.Level);
			} else {
				levelView.setText("LV0");
			}
			// === 是否显示关注图标?,自己的编辑还是关注别人 ===
			if (AppState.getInstance().currentUser != null) {
				// 查看你是否被关注
				if (user.UserID.longValue() != AppState.getInstance().currentUser.UserID.longValue()) {
					if (user.isFriend == null) {
						scLayout.setVisibility(View.VISIBLE);
						lyLayout.setVisibility(View.GONE);
					} else if (user.isFriend == 1) {
						scLayout.setVisibility(View.GONE);
						lyLayout.setVisibility(View.VISIBLE);
					} else if (user.isFriend == 0) {
						scLayout.setVisibility(View.VISIBLE);
						lyLayout.setVisibility(View.GONE);
					}
				} else {
					bottomLayout.setVisibility(View.GONE);
				}
			} else {
				// 如果当前用户不存在直接显示邀约
				lyLayout.setVisibility(View.VISIBLE);
				scLayout.setVisibility(View.VISIBLE);
			}

			// === 头像 ===
			if (user.HeadImg != null) {
				ImageLoader.getInstance().displayImage(user.HeadImg, userPhotoView);
			} else {
				userPhotoView.setImageResource(R.drawable.empty_photo_y);
			}
			// === VIP ===
			if (user.Vip != null && user.Vip >= 1) {
				identityStateView.setVisibility(View.VISIBLE);
			} else {
				identityStateView.setVisibility(View.GONE);
			}

			// === ID ===
			userIdView.setText(userId + "");

			// === 昵称 ===
			if (user.NickName != null) {
				titleView.setText(user.NickName);
				nickNameView.setText(user.NickName);
			}
			// 粉丝数
			if (user.FansNum != null) {
				fansNumView.setText(user.FansNum + "");
			}
			// 收藏数
			if (user.FavNum != null) {
				favNumView.setText(user.FavNum + "");
			}
			// === 城市名===
			if (user.City != null) {
				addressView.setText(user.City);
				// The tag background is applied only when a city is present, so a missing city
				// keeps the layout's default look.
				sexLayout.setBackgroundResource(R.drawable.bq_bgs);
			}
			// === 三围===
			String waistHip = "";
			if (user.Bust != null) {
				waistHip = user.Bust + "";
			}
			if (user.Waist != null) {
				if (waistHip.equals("")) {
					waistHip += user.Waist;
				} else {
					waistHip += "-" + user.Waist;
				}
			}
			if (user.Waist != null) {
				if (waistHip.equals("")) {
					waistHip += user.Waist;
				} else {
					waistHip += "-" + user.Hip;
				}
			}
			// === 星级 ===
			if (user.UStar == null) {
				// With no rating, five gray stars are added and the score reads 0.00 followed by
				// the rating count.
				for (int i = 0; i < 5; i++) {
					ImageView image = new ImageView(context);
					image.setImageResource(R.drawable.start_gray);// 设置要添加的图片
					LayoutParams params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.FILL_PARENT);
					image.setLayoutParams(params);
					startsLayout.addView(image);// 添加到LinearLayout
				}
				// Fixed at two decimals with HALF_UP rounding, so a score of 4.125 prints as 4.13
				// and 0 prints as 0.00.
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(2); // 设置保留2位小数
				nf.setMinimumFractionDigits(2);
				nf.setRoundingMode(RoundingMode.HALF_UP);
				// 没有星级时按0显示
				starRatingView.setText(nf.format(0) + "  "
						+ user.PunctualCount + "人评价");
			} else {
				// 整数星级
				if (user.UStar > 0) {
					// The score is truncated to whole red stars and the rest are gray: 3.7 gives 3
					// red and 2 gray. A score above 5 makes the gray count negative, so that loop
					// adds nothing.
					int intStart = (int) user.UStar.floatValue();
					for (int i = 0; i < intStart; i++) {
						ImageView image = new ImageView(context);
						image.setImageResource(R.drawable.start_red);// 设置要添加的图片
						LayoutParams params = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.FILL_PARENT);
						image.setLayoutParams(params);
						startsLayout.addView(image);// 添加到LinearLayout
					}
					// 整数以下的星级
					for (int i = 0; i < 5 - intStart; i++) {
						ImageView image = new ImageView(context);
						image.setImageResource(R.drawable.start_gray);// 设置要添加的图片
						LayoutParams params = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.FILL_PARENT);
						image.setLayoutParams(params);
						startsLayout.addView(image);// 添加到LinearLayout
					}
				} else {
					// A score of zero or below gets five gray stars, but the formatted text below
					// still shows the real value.
					for (int i = 0; i < 5; i++) {
						ImageView image = new ImageView(context);
						image.setImageResource(R.drawable.start_gray);// 设置要添加的图片
						LayoutParams params = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.FILL_PARENT);
						image.setLayoutParams(params);
						startsLayout.addView(image);// 添加到LinearLayout
					}
				}
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMaximumFractionDigits(2); // 设置保留2位小数
				nf.setMinimumFractionDigits(2);
				nf.setRoundingMode(RoundingMode.HALF_UP);
				starRatingView.setText(nf.format(user.UStar) + "  "
						+ user.PunctualCount + "人评价");
			}
			// === 认证 ===
			if (user.CertCompany != null) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.renzheng);
				// setCompoundDrawables draws nothing unless the drawable already has bounds, so
				// they are set from its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				certCompanyView.setText("  " + user.CertCompany);
				certCompanyView
						.setCompoundDrawables(drawable, null, null, null);
			} else {
				certCompanyView.setText("未提供");
			}
		}
		// Selects the data tab with the same steps as the btn_data case in onClick; this runs even
		// when no profile was filled.
		tabIndex = 1;
		dataButton.setBackgroundColor(Color.parseColor("#ff488b"));
		dataButton.setImageResource(R.drawable.data_img_wi);
		albumButton.setBackgroundColor(Color.WHITE);
		albumButton.setImageResource(R.drawable.album_img_gr);
		bodyLayout.setVisibility(View.VISIBLE);
		albumListView.setVisibility(View.GONE);
		viewCountView.setVisibility(View.GONE);
	}

	@Override
	protected void onRestart() {
		// Favourite changes queued in AppState while this page was hidden are copied into the
		// adapter's album sets. The queue is cleared afterwards so each change is applied only
		// once, and nothing happens before the adapter exists or when the queue is empty.
		if (albumAdapter != null && AppState.getInstance().rongListeners.size() > 0) {
			for (TimestampRecord favRecord : AppState.getInstance().rongListeners) {
				applyAlbumFavChange(favRecord);
			}
			albumAdapter.notifyDataSetChanged();
			AppState.getInstance().rongListeners.clear();
		}
		super.onRestart();
	}

	/**
	 * Finds the album set whose ID equals the record's start time, then copies the record's index
	 * into IsFav and its end time into FavNum. It stops at the first match, and a record with no
	 * matching album changes nothing.
	 */
	private void applyAlbumFavChange(TimestampRecord favRecord) {
		for (UserAlbumsSet albums : albumAdapter.getAlbumSets()) {
			if (albums.ID == favRecord.getStartTime()) {
				albums.IsFav = favRecord.getIndex();
				albums.FavNum = favRecord.getEndTime();
				break;
			}
		}
	}

	private void initViews() {

		// Created before any click listener is attached, since the lly_sc click sends message 0 to
		// this handler.
		handler = new BusinessHomeHandler(this);

		backButton = (TextView) findViewById(R.id.btn_back);
		useStyleLayout = (LinearLayout) findViewById(R.id.use_style);
		nickNameView = (TextView) findViewById(R.id.txt_NickName);
		userIdView = (TextView) findViewById(R.id.txt_userID);
		addressView = (TextView) findViewById(R.id.txt_address);
		starRatingView = (TextView) findViewById(R.id.txt_Ustart);
		certCompanyView = (TextView) findViewById(R.id.txt_CertCompany);
		fansNumView = (TextView) findViewById(R.id.txt_FansNum);
		favNumView = (TextView) findViewById(R.id.txt_FavNum);
		viewCountView = (TextView) findViewById(R.id.txt_view);
		titleView = (TextView) findViewById(R.id.txt_title);
		levelView = (TextView) findViewById(R.id.txt_level);
		lastNoticeTitleView = (TextView) findViewById(R.id.txt_LastNoticeTitle);
		introductionView = (TextView) findViewById(R.id.txt_CompanyIntro);
		typeView = (TextView) findViewById(R.id.txt_type);

		lyLayout = (LinearLayout) findViewById(R.id.lly_ly);
		scLayout = (LinearLayout) findViewById(R.id.lly_sc);
		actionLayout = (LinearLayout) findViewById(R.id.lly_action);
		bodyLayout = (LinearLayout) findViewById(R.id.lly_body);

		sexLayout = (LinearLayout) findViewById(R.id.lly_sex);
		startsLayout = (LinearLayout) findViewById(R.id.lly_starts);
		startLayout = (LinearLayout) findViewById(R.id.lly_start);
		fragmentContainer = (LinearLayout) findViewById(R.id.container);
		inviteTitleLayout = (LinearLayout) findViewById(R.id.lly_InviteTitle);
		bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);

		clickImage = (ImageView) findViewById(R.id.img_click);
		albumButton = (ImageView) findViewById(R.id.btn_album);
		dataButton = (ImageView) findViewById(R.id.btn_data);
		userPhotoView = (ImageView) findViewById(R.id.img_user_photo);

		identityStateView = (ImageView) findViewById(R.id.img_IdentityStates);
		companyIntroView = (TextView) findViewById(R.id.txt_CompanyIntroduction);

		productionUrlLayout = (LinearLayout) findViewById(R.id.lly_ProductionUrl);
		productionUrlView = (TextView) findViewById(R.id.txt_ProductionUrl);

		shopNameLayout = (LinearLayout) findViewById(R.id.lly_ShopName);
		shopNameView = (TextView) findViewById(R.id.txt_ShopName);

		shopUrlLayout = (LinearLayout) findViewById(R.id.lly_ShopUrl);
		shopUrlView = (TextView) findViewById(R.id.txt_ShopUrl);
		shopLineView = (TextView) findViewById(R.id.lly_ShopLine);

		companyUrlLayout = (LinearLayout) findViewById(R.id.lly_CompanyUrl);
		companyUrlView = (TextView) findViewById(R.id.txt_CompanyUrl);
		companyIntroLayout = (LinearLayout) findViewById(R.id.lly_CompanyIntroduction);
		companyNameLayout = (LinearLayout) findViewById(R.id.lly_CompanyName);
		companyNameView = (TextView) findViewById(R.id.txt_CompanyName);
		companyViewLayout = (LinearLayout) findViewById(R.id.lly_companyView);
		typeLabelView = (TextView) findViewById(R.id.tv_name_usestyle);

		scrollView = (ScrollView) this.findViewById(R.id.scrollView);
		certInfoLayout = (LinearLayout) findViewById(R.id.renzhengxinxi);

		// selectedUser must be non-null here; the "fans" value hides the star, certification and
		// action sections and relabels the type row.
		if (AppState.getInstance().selectedUser.equals("fans")) {
			startLayout.setVisibility(View.GONE);
			typeLabelView.setText("类型");
			typeView.setText("普通用户");
			certInfoLayout.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		} else {
			startLayout.setVisibility(View.VISIBLE);
			useStyleLayout.setVisibility(View.VISIBLE);
		}
		scrollView.setOnTouchListener(privateTouchListener);

		albumListView = (MyListView) findViewById(R.id.album_view);
		// The adapter also gets the list view itself, along with the shared albumSets list that
		// holds the album data.
		albumAdapter = new AlbumsAdapter(albumSets, this, albumListView);
		albumListView.setAdapter(albumAdapter);

		startLayout.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		dataButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		actionLayout.setOnClickListener(this);
		lyLayout.setOnClickListener(this);
		scLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_start:
			// The viewed user is stored in AppState before the evaluations request, which is keyed
			// by user.UserID.
			AppState.getInstance().cachedUser = user;
			UserService.getInstance().fetchEvaluationsPage(user.UserID, this);
			break;

		case R.id.btn_album:
			tabIndex = 0;
			bodyLayout.setVisibility(View.GONE);
			albumListView.setVisibility(View.VISIBLE);
			albumButton.setBackgroundColor(Color.parseColor("#ff488b"));
			albumButton.setImageResource(R.drawable.album_img_wi);

			dataButton.setBackgroundColor(Color.WHITE);
			dataButton.setImageResource(R.drawable.data_img_gr);
			// The empty-state text appears only when the adapter holds no album sets; switching
			// back to data hides it again.
			if (albumAdapter.getAlbumSets().size() <= 0) {
				viewCountView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_data:
			tabIndex = 1;
			dataButton.setBackgroundColor(Color.parseColor("#ff488b"));
			dataButton.setImageResource(R.drawable.data_img_wi);
			albumButton.setBackgroundColor(Color.WHITE);
			albumButton.setImageResource(R.drawable.album_img_gr);
			bodyLayout.setVisibility(View.VISIBLE);
			albumListView.setVisibility(View.GONE);
			viewCountView.setVisibility(View.GONE);
			break;
		case R.id.lly_action:
			// The notices request runs only when the user has a last notice title, and AppState's
			// notice list is cleared first so earlier results do not remain.
			if (user.LastNoticeTitle != null) {
				AppState.getInstance().noticeList.clear();
				BusinessApi.getInstance().openBusinessNotices(user.UserID, this);
			} 
			break;

		case R.id.lly_ly:
			// A signed-in user sends an add-contact request answered by AddContactTaskCallback;
			// anyone else is sent to LoginActivity.
			if (AppState.getInstance().currentUser != null) {
				UserService.getInstance().addContact(user.UserID,
						new AddContactTaskCallback(this));
			} else {
				Intent intent = new Intent();
				if (AppState.getInstance().savedUser == null
						|| AppState.getInstance().savedUser.NickName.equals("")) {
					intent.setClass(context, LoginActivity.class);
				} else {
					intent.setClass(context, LoginActivity.class);
				}
				startActivity(intent);
			}
			break;

		case R.id.lly_sc:
			// The follow tap is not handled here; it only posts message 0 to the handler built in
			// initViews.
			handler.sendEmptyMessage(0);
			break;

		case R.id.btn_down:
			if (downExpanded) {
				fragmentContainer.setVisibility(View.GONE);
				clickImage.setImageResource(R.drawable.down_img);
				downExpanded = false;
			} else {
				fragmentContainer.setVisibility(View.VISIBLE);
				clickImage.setImageResource(R.drawable.up_img);
				downExpanded = true;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The follow row is hidden at once, before any reply. A signed-in user with a role sends
	 * addFriend with the target's ID and role; a signed-in user without a role gets no request; a
	 * signed-out user is sent to LoginActivity.
	 */
	void follow() {
		scLayout.setVisibility(View.GONE);
		if (AppState.getInstance().currentUser != null) {
			if (AppState.getInstance().currentUser.Role != null) {
				UserService.getInstance().addFriend(user.UserID,
						user.Role, new AddFriendTaskCallback(this));
			}
		} else {
			Intent intent = new Intent();
			if (AppState.getInstance().savedUser == null
					|| AppState.getInstance().savedUser.NickName.equals("")) {
				intent.setClass(context, LoginActivity.class);
			} else {
				intent.setClass(context, LoginActivity.class);
			}
			startActivity(intent);
		}
	}

	/***
	 * 弹出提示框
	 * 
	 * @param message
	 *            提示消息
	 * @param tag
	 *            不同的触发事件用不同的tag标识
	 */
	void showAlert(String message, final String tag) {
		// The dialog cannot be dismissed by touching outside it, so it closes only through its
		// buttons or the back key. The tag reaches the confirm listener together with the dialog,
		// so one dialog layout serves several different actions.
		final MessageDialog3 mMessageDialog = new MessageDialog3(this,
				R.style.MyDialog, true, message);
		mMessageDialog.show();
		mMessageDialog.setCanceledOnTouchOutside(false);
		TextView sureButton = (TextView) mMessageDialog
				.findViewById(R.id.alert_ok);
		TextView titleText = (TextView) mMessageDialog
				.findViewById(R.id.alert_title);

		sureButton.setOnClickListener(new HomeConfirmDialogClickListener(this, tag,
				mMessageDialog));
		final TextView backButton = (TextView) mMessageDialog
				.findViewById(R.id.alert_back);

		titleText.setText("提示信息");
		sureButton.setText("确定");
		backButton.setText("取消");

		// The cancel button gets its own listener built with this activity and the dialog. Both
		// buttons then share the activity-wide touchListener.
		backButton.setOnClickListener(new HomeDialogDismissListener(this,
				mMessageDialog));
		sureButton.setOnTouchListener(this.touchListener);
		backButton.setOnTouchListener(this.touchListener);
	}

}
