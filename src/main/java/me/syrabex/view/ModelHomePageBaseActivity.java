/*
 * Builds and drives a profile screen for one user, whose ID arrives in the launching Intent's
 * "UserID" extra. onCreate inflates the layout, binds the views in initViews and then fills them
 * in initData from AppState.currentModel, but only when that model's ID matches the requested one.
 * The wrapped tag rows are built later in onWindowFocusChanged, once the window has focus, by
 * measuring each label against half the screen width. Album pages come from AlbumManager through a
 * callback that holds this activity, and pending favourite changes kept in AppState are applied to
 * the album list in onRestart. One onClick switches tabs, expands the tags, and launches login,
 * invitation, schedule, evaluation and identity-photo flows.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.CommonDef;
import com.model.main.entities.UserAlbumsSet;
import com.model.main.entities.output.VUser_Model;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.syrabex.api.AlbumManager;
import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.model_client.WebViewActivity;
import me.syrabex.view.adapter.UserAlbumsAdapter;
import me.syrabex.view.business.InvitationActivity;
import me.syrabex.view.guest.LoginActivity;
import me.syrabex.widget.MessageDialog3;
import me.syrabex.widget.RoundedBackgroundDrawable;

/**
 * Serves as the base class for the profile screen and is its own click listener for every view
 * wired in initViews, so onClick dispatches on the view ID.
 */
@SuppressLint({ "HandlerLeak", "ResourceAsColor" })

@TargetApi(9)
public class ModelHomePageBaseActivity extends FragmentActivity implements View.OnClickListener {
	

	// Comes from AppState in initData and must be set before any label is drawn, because
	// addLabelView and the label preview both read labeltypecolors from it.
	CitysConfig cityConfig;
	// Holds the expand-tags button, which is hidden whenever there are fewer than 4 labels, since
	// the collapsed preview already shows up to 3.
	RelativeLayout downLayout;
	TextView coverText;
	ImageView coverImage;
	/**
	 * UI Objects
	 */
	MyListView albumListView;
	// Each view field from here on is bound once in initViews through findViewById, and so is only
	// valid after setContentView in onCreate.
	TextView backButton;
	LinearLayout bottomLayout;
	LinearLayout bodyLayout;
	ImageView sexImage;
	LinearLayout sexLayout;
	// Opens the evaluations for this user when tapped, not to be confused with starsLayout, which
	// only holds the star icons.
	LinearLayout startLayout;// 评价
	LinearLayout starsLayout;// 星星布局
	LinearLayout priceLayout;
	LinearLayout followLayout;
	// Starts ScheduleActivity for the shown user when tapped.
	LinearLayout scheduleLayout;// 合作档期布局
	LinearLayout inviteTitleLayout;// 接单公告
	// Holds the collapsed preview of at most the first 3 labels, built in initData.
	LinearLayout labelLayout;// 个人标签
	LinearLayout collectLayout;// 收藏
	RelativeLayout identityLayout;// 认证身份
	LinearLayout inviteLayout;// 邀约
	ImageView headImage;// 头像
	ImageView vipIcon;// vip
	ImageView certIcon;// 认证
	ImageView dataTabButton;// 个人资料按钮
	ImageView albumTabButton;// 模特相册按钮
	// Both this field and titleText receive the nickname.
	TextView nickNameText;// 昵称
	TextView userIdText;// ID
	TextView starText;// 星标文字
	TextView fansNumText;// 粉丝数
	TextView favNumText;// 收藏数
	TextView addressText;// 地址
	// Shown only for the "female" sex value; its text is CupSize-Cup, or 未提供 when Cup is null.
	TextView sexFlagText;// 性别标签，显示罩杯
	TextView inviteTitleText;// 邀约标题
	TextView inviteLine;// 邀约标题线
	TextView inviteEmpty;// 邀约
	TextView titleText;// 标题
	TextView levelText;// 等级
	TextView certCompanyText;// 认证机构名称
	TextView weightText;
	TextView heightText;
	TextView bodyText;
	TextView albumCertLine;
	TextView noAlbumText;
	// Tapping it or downLayout swaps labelLayout and labelContainer, but only when there are more
	// than 3 labels.
	LinearLayout showLabelLayout;
	// Holds the full, wrapped rows of labels that onWindowFocusChanged builds.
	LinearLayout labelContainer;
	ImageView labelArrow;
	/**
	 * UI Objects end
	 */

	Context context;
	// Set in onCreate before initViews runs; pixel widths and dp-to-pixel conversions both depend
	// on it.
	DisplayMetrics displayMetrics;
	// Passed to UserAlbumsAdapter as its backing list in initViews.
	List<UserAlbumsSet> albums = new ArrayList<UserAlbumsSet>();
	List<UserAlbumsSet> favAlbums = new ArrayList<UserAlbumsSet>();
	UserAlbumsAdapter albumAdapter;
	// Stays true until the label rows are built at least once, so the wrapping runs on the first
	// focus gain only.
	boolean firstLoad=true;
	// Sets the total star icons drawn: filled stars plus grey stars add up to this count when
	// UStar is between 0 and 5.
	final int starCount =5;
	final int maxStars =5;
    Handler handler;
    // Read from the "UserID" Intent extra and 0 when it is absent, so a model is only shown when
    // currentModel has that exact ID.
    long userId;
    //各个用户 公用的属性类
    VUser_Model user;
    
	// The order matters: setContentView must precede initViews, because it resolves every view,
	// and initViews must precede initData, because initData writes into those views.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.person_home_page_base);
		context = this;
		displayMetrics = context.getResources().getDisplayMetrics();
		initViews();
		initData();
	}

	// Records whether the full label container or the 3-label preview is showing, and is toggled
	// by the lly_showLable and btn_down clicks.
	boolean labelExpanded=false;
	// Holds 0 for the album tab and 1 for the data tab.
	int tabIndex=0;
	// Passed to AlbumManager as the number of albums to fetch per request.
	int pageSize = 9;
	// Guards requestAlbums so that a second call made while this is true returns without a new
	// request.
	boolean loading=false;
	
	// Reports the resume to the Umeng analytics agent, paired with the pause call in onPause.
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
    public void onPause() {
        super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
    }
	
	// Lays out the labels here rather than in onCreate. Only the labels branch clears firstLoad,
	// so the 暂未选择 placeholder branch runs again on every later focus gain, clearing the container
	// first to avoid duplicates.
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && firstLoad) {
			
			// Treats null, empty and a single space as having no labels.
			if(user.UserLabel!=null && !user.UserLabel.equals("") && !user.UserLabel.equals(" ")){
				if(labelContainer !=null && labelContainer.getChildCount()>0){
					labelContainer.removeAllViews();
				}
				// Splits on single spaces, so two spaces in a row yield an empty label, while
				// trailing empty strings are dropped by String.split.
				String[] labels = user.UserLabel.split(" ");
				firstLoad = false;// 作为标记，防止多次执行这个init函数
				// Uses half the screen width as the remaining row budget, for example 540 px on a
				// 1080 px screen.
				int screenWidth = displayMetrics.widthPixels/2;// 父窗口剩余宽度
				LayoutInflater inflater = getLayoutInflater();
				Paint paint = new Paint();
				// Inflates this throwaway view only to read the label padding and text size, so
				// the Paint measures the labels the same way a real label is drawn.
				TextView testView = (TextView) inflater.inflate(R.layout.item_textview, null);
				int textViewPadding = testView.getCompoundPaddingLeft() + testView.getCompoundPaddingRight();
				// This one params object is shared by every label, adding a 5 dp right margin;
				// fixLastChildLayout gives the last label of a row its own params instead.
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				textParams.setMargins(0, 0, (int) (5 * displayMetrics.density), 0);
				paint.setTextSize(testView.getTextSize());

				LinearLayout childLayout = new LinearLayout(this);
				childLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				childLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Adds the first row before the loop; if the first label does not fit, this row
				// stays in the container empty.
				labelContainer.addView(childLayout);
				LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Adds a 5 dp top margin between rows; the first row has none.
				childLayoutParams.setMargins(0, (int) (5 * displayMetrics.density), 0, 0);
				
				if(labels.length<4){
					downLayout.setVisibility(View.GONE );
				} 
				
				// Worked example with density 3 (gap 15 px) and a 540 px budget: a label 100 px
				// wide passes 540 > 60 + 100 and joins the row, leaving 540 - 100 - 15 = 425. The
				// next 100 px label leaves 310, then 195, and then 195 > 160 still fits, leaving
				// 80. A fifth label fails 80 > 160 and starts a new row.
				for (int i = 0; i < labels.length; i++) {
					String s = labels[i];
					float strWidth = paint.measureText(s) + textViewPadding;// 需要显示的文本长度
					// Requires four gaps of slack (4 × 5 dp) beyond the label's own width, not
					// just a single gap.
					if (screenWidth > (int) (5 * displayMetrics.density) * 4 + strWidth) {// 在同一行
						addLabelView(inflater, childLayout, textParams, s);
					} else {// 换到下一行
						// Runs before the row is replaced, so the outgoing row's last label loses
						// its trailing margin.
						fixLastChildLayout(childLayout);
						childLayout = new LinearLayout(this);
						childLayout.setLayoutParams(childLayoutParams);
						childLayout.setOrientation(LinearLayout.HORIZONTAL);
						addLabelView(inflater, childLayout, textParams, s);
						labelContainer.addView(childLayout);
						// Resets the budget for the new row; the subtraction after the if-else
						// then takes this label's width out of it.
						screenWidth = displayMetrics.widthPixels/2;
					}
					// Adds 0.5 before the int cast so the label width is rounded to the nearest
					// pixel rather than truncated.
					screenWidth = (int) (screenWidth - strWidth + 0.5f) - (int) (5 * displayMetrics.density);
				}
				// Applies the same last-label params change to the final row, which never reaches
				// the wrap branch.
				fixLastChildLayout(childLayout);
			}else{
				
				if(labelContainer!=null && labelContainer.getChildCount()>0){
					labelContainer.removeAllViews();
				}
				TextView textview = new TextView(context);
				textview.setLayoutParams(new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				textview.setText("暂未选择");
				textview.setGravity(Gravity.RIGHT);
				textview.setTextColor(Color.BLACK);
				labelContainer.addView(textview);
				downLayout.setVisibility(View.GONE );
				
			}
		}
	}

	// Gives the last child fresh WRAP_CONTENT params, dropping the shared right margin and
	// MATCH_PARENT height. On an empty row getChildAt(-1) returns null, and the check skips it.
	private void fixLastChildLayout(ViewGroup childLayout) {
		TextView view = (TextView) childLayout.getChildAt(childLayout.getChildCount() - 1);
		if (view != null) {
			view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	// Takes the background colour from cityConfig.labeltypecolors, looked up by the label text,
	// and uses the fixed #ff4d4d colour when there is no entry. The corner radius is 3 dp, while
	// the 12/3 padding is in raw pixels.
	private void addLabelView(LayoutInflater inflater, ViewGroup viewGroup, ViewGroup.LayoutParams params, String s) {
		TextView view = (TextView) inflater.inflate(R.layout.item_textview, null);
		view.setGravity(Gravity.CENTER);
        if(cityConfig.labeltypecolors.get(s)!=null){
			view.setBackgroundDrawable(new RoundedBackgroundDrawable(cityConfig.labeltypecolors.get(s).intValue(),
					cityConfig.labeltypecolors.get(s).intValue(), cityConfig.labeltypecolors.get(s).intValue(), 1, cityConfig.labeltypecolors.get(s).intValue(), 3 * displayMetrics.density));
			view.setPadding(12, 3, 12, 3);
        }else{
        	view.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#ff4d4d"),Color.parseColor("#ff4d4d"),Color.parseColor("#ff4d4d"),1, Color.parseColor("#ff4d4d"),3 * displayMetrics.density));
			view.setPadding(12, 3, 12, 3);
        }
		view.setText(s);
		viewGroup.addView(view, params);
	}

	// 请求相册数据，只在第一次调用时执行
	void requestAlbums(long start, long end) {
		if (loading) return;
		loading = true;
		AlbumManager.getInstance().getAlbumsSetList(userId, start, end, pageSize, new HomeAlbumsListCallback(this));
	}

	private void initData() {
		// Is read first, because the label preview built later in this method looks up colours in
		// it.
		cityConfig =AppState.getInstance().citysConfig;
	    // 获取用户id
		userId = getIntent().getLongExtra("UserID", 0);
		
		// Set user report flag.
		TextView txtReport = (TextView) findViewById(R.id.btn_report);
		// Hides the report button when the logged-in user is viewing their own page.
		if (null != AppState.getInstance().currentUser && AppState.getInstance().currentUser.UserID == userId) {
			txtReport.setVisibility(View.GONE);
		}
		txtReport.setOnClickListener(new HomePageUserClickListener(this));
		// Asks for the first page with -1/-1 as the range, before the profile is filled, so the
		// load runs even when user stays null.
		requestAlbums(-1, -1);
		if (AppState.getInstance().currentModel != null && AppState.getInstance().currentModel.UserID.longValue() == userId) {
			user = AppState.getInstance().currentModel;
		}
		// With no user logged in, follow, invite and collect all show; the owner viewing their own
		// page loses the whole bottom bar. For a logged-in "model" or "business" viewer, isFriend
		// chooses the buttons: 1 hides collect, and 0 or null shows only collect; a model viewer
		// never gets invite set here. Any other role shows all three.
		if (null != user) {

			//根据是否已经登录为用户分配按钮显示
			if (AppState.getInstance().currentUser == null) {// 未登录的游客
				followLayout.setVisibility(View.VISIBLE);
				inviteLayout.setVisibility(View.VISIBLE);
				collectLayout.setVisibility(View.VISIBLE);
			} else if (user.UserID.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
				// 登录用户访问自己的主页
				bottomLayout.setVisibility(View.GONE);
			} else { // 登录用户访问其他人主页
				if(AppState.getInstance().currentUser.Role.equals("model")){
					if (user.isFriend == null) {
						collectLayout.setVisibility(View.VISIBLE);
						followLayout.setVisibility(View.GONE);
					} else {
						// 用户访问model,显示是否收藏
						if (user.isFriend == 1) {
							collectLayout.setVisibility(View.GONE);
							followLayout.setVisibility(View.VISIBLE);
						} else if (user.isFriend == 0) {
							collectLayout.setVisibility(View.VISIBLE);
							followLayout.setVisibility(View.GONE);
						} 
					}
				}else if(AppState.getInstance().currentUser.Role.equals("business")){
					if (user.isFriend == null) {
						collectLayout.setVisibility(View.VISIBLE);
						inviteLayout.setVisibility(View.GONE);
						followLayout.setVisibility(View.GONE);
					} else {
						// 用户访问model,显示是否收藏
						if (user.isFriend == 1) {
							collectLayout.setVisibility(View.GONE);
							inviteLayout.setVisibility(View.VISIBLE);
							followLayout.setVisibility(View.VISIBLE);
						} else if (user.isFriend == 0) {
							collectLayout.setVisibility(View.VISIBLE);
							inviteLayout.setVisibility(View.GONE);
							followLayout.setVisibility(View.GONE);
						} 
					}
				}else{
					followLayout.setVisibility(View.VISIBLE);
					inviteLayout.setVisibility(View.VISIBLE);
					collectLayout.setVisibility(View.VISIBLE);	
				}


			}

			// 会员等级
			if (null != user.Level) {
				// Renders, for example, Level 3 as "LV3".
				levelText.setText("LV" + user.Level);
			} else
				levelText.setText("LV0");

			// 头像
			if (null != user.HeadImg) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(user.HeadImg,headImage);
			} else {
				headImage.setImageResource(R.drawable.empty_photo_y);
			}

			// vip
			if (null != user.Vip && user.Vip >= 1) {
				vipIcon.setVisibility(View.VISIBLE);
			} else {
				vipIcon.setVisibility(View.GONE);
			}
			userIdText.setText(userId + "");
			// 昵称
			if (null != user.NickName) {
				titleText.setText(user.NickName);
				nickNameText.setText(user.NickName);
			}
			// 粉丝数
			if (null != user.FansNum) {
				fansNumText.setText(user.FansNum + "");
			}// 收藏数
			if (null != user.FavNum) {
				favNumText.setText(user.FavNum + "");
			}
			// 性别
			if (null != user.Sex) {
				if (user.Sex.equals("female")) {
					sexFlagText.setVisibility(View.VISIBLE);
					sexLayout.setBackgroundResource(R.drawable.bq_bg);
					sexImage.setImageResource(R.drawable.girl_ls);
				} else {
					sexFlagText.setVisibility(View.GONE);
					sexImage.setImageResource(R.drawable.man_ls);
					sexLayout.setBackgroundResource(R.drawable.bq_bgs);
				}

			}
			// 地址
			if (null != user.City) {
				addressText.setText(user.City);
			}
			// 体重
			if (null != user.Weight && user.Weight > 0) {
				weightText.setText(user.Weight + "KG");
			} else
				weightText.setText("未提供");
			// 身高
			if (null != user.Height && user.Height > 0) {
				heightText.setText(user.Height + "CM");
			} else
				heightText.setText("未提供");
			// 三围相关
			if (null != user.Cup) {

				sexFlagText.setText(user.CupSize + "-" + user.Cup);
			} else
				sexFlagText.setText("未提供");
			// Joins the present measurements with dashes, for example 86, 60 and 88 give
			// "86-60-88". The text is shown only if all three exist and are positive; otherwise it
			// is 未提供.
			String msg = "";
			if (null != user.Bust) {
				msg += user.Bust;
			}
			if (null != user.Waist) {
				if (msg.equals(""))
					msg += user.Waist;
				else
					msg += "-" + user.Waist;
			}
			if (null != user.Hip) {
				if (msg.equals(""))
					msg += user.Hip;
				else
					msg += "-" + user.Hip;
			}
			if (msg.equals(""))
				bodyText.setText("未提供");
			else {
				if (null != user.Bust && null != user.Waist && null != user.Hip && user.Bust > 0 && user.Waist > 0 && user.Hip > 0)
					bodyText.setText(msg);
				else
					bodyText.setText("未提供");
			}

			if (user.CertState == CommonDef.ModelBodyCertState.finish) {
				certIcon.setVisibility(View.VISIBLE);
			} else {
				certIcon.setVisibility(View.GONE);
			}
			// 接单标题
			if (null != user.InviteTitle) {
				inviteTitleLayout.setVisibility(View.VISIBLE);
				inviteLine.setVisibility(View.VISIBLE);
				inviteTitleText.setText(user.InviteTitle);
			} else {
				inviteEmpty.setVisibility(View.VISIBLE);
			}
			// 认证身份
			if (AppState.getInstance().currentUser != null) {
				if (AppState.getInstance().currentUser.IdentityState == CommonDef.IdentityCertState._3succeed) {
					if (AppState.getInstance().currentUser.Role.equals("business")) {
						// 商务
						if (null != user.CertAlbumsNum && user.CertAlbumsNum > 0) {
							identityLayout.setVisibility(View.VISIBLE);
							albumCertLine.setVisibility(View.VISIBLE);
						} else {
							identityLayout.setVisibility(View.GONE);
							albumCertLine.setVisibility(View.GONE);
						}

					} else if (AppState.getInstance().currentUser.UserID.toString().equals(user.UserID.toString())) {
						if (null != user.CertAlbumsNum && user.CertAlbumsNum > 0) {
							identityLayout.setVisibility(View.VISIBLE);
							albumCertLine.setVisibility(View.VISIBLE);
						} else {
							identityLayout.setVisibility(View.GONE);
							albumCertLine.setVisibility(View.GONE);
						}
					}
				}
			} else {
				certIcon.setVisibility(View.GONE);
				identityLayout.setVisibility(View.GONE);
				albumCertLine.setVisibility(View.GONE);
			}
			// Draws the integer part of UStar as filled stars and the rest of starCount as grey
			// ones, for example 3.6 gives 3 filled and 2 grey with the text "3.60". A null UStar
			// is shown as 0.00.
			if (user.UStar == null) {

				for (int i = 0; i < starCount; i++) {
					ImageView imageView = new ImageView(context);
						imageView.setImageResource(R.drawable.star_gr);
					imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							LayoutParams.MATCH_PARENT));
					starsLayout.addView(imageView);
				}
				NumberFormat usdFormat = NumberFormat.getNumberInstance();
				usdFormat.setMaximumFractionDigits(2);
				usdFormat.setMinimumFractionDigits(2);
				usdFormat.setRoundingMode(RoundingMode.HALF_UP);
				starText.setText(usdFormat.format(0) + "  " + user.PunctualCount + "人评价");

			} else {
				if (user.UStar > 0) {
					// Truncates toward zero; with a UStar above 5 the grey-star loop below runs
					// zero times and more than 5 filled stars are drawn.
					int startsnum = (int) (user.UStar.floatValue());
					for (int i = 0; i < startsnum; i++) {
						ImageView imageView = new ImageView(context);
						imageView.setImageResource(R.drawable.start);
						imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT));
						starsLayout.addView(imageView);
					}

					for (int i = 0; i < starCount - startsnum; i++) {
						ImageView imageView = new ImageView(context);
						imageView.setImageResource(R.drawable.star_gr);
						imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT));
						starsLayout.addView(imageView);
					}

					
				} else {
					for (int i = 0; i < starCount; i++) {
						ImageView imageView = new ImageView(context);
						imageView.setImageResource(R.drawable.star_gr);
						imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.MATCH_PARENT));
						starsLayout.addView(imageView);
					}
				}
				NumberFormat usdFormat = NumberFormat.getNumberInstance();
				usdFormat.setMaximumFractionDigits(2);
				usdFormat.setMinimumFractionDigits(2);
				usdFormat.setRoundingMode(RoundingMode.HALF_UP);
				starText.setText(usdFormat.format(user.UStar) + "  " + user.PunctualCount + "人评价");
			}

			// 认证模特机构名称
			if (null != user.CertCompany) {
				Drawable drawable = getResources().getDrawable(R.drawable.renzheng);
				/// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				certCompanyText.setText("  " + user.CertCompany);
				certCompanyText.setCompoundDrawables(drawable, null, null, null);
			} else
				certCompanyText.setText("未提供");

			// lable
			if (null != user.UserLabel) {
				labelLayout.removeAllViews();
				String[] stringArr = user.UserLabel.split(" ");
				if(stringArr.length<4){
					downLayout.setVisibility(View.GONE);
				}
				int i=0;
				if (stringArr.length < 3) {
					i = stringArr.length;
				} else {
					i = 3;
				}
				for (int j = 0; j < i; j++) {
					TextView textView = new TextView(context);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// The 10 px left margin is in raw pixels, not dp.
					layoutParams.setMargins(10, 0, 0, 0);
					textView.setLayoutParams(layoutParams);
					textView.setText(stringArr[j]);
					textView.setTextColor(Color.WHITE);
					textView.setGravity(Gravity.CENTER);
					if(cityConfig.labeltypecolors.get(stringArr[j])!=null){
                     	
						textView.setBackgroundDrawable(new RoundedBackgroundDrawable(cityConfig.labeltypecolors.get(stringArr[j]).intValue(),
								cityConfig.labeltypecolors.get(stringArr[j]).intValue(), cityConfig.labeltypecolors.get(stringArr[j]).intValue(), 1,
								cityConfig.labeltypecolors.get(stringArr[j]).intValue(), 3 * displayMetrics.density));
						textView.setPadding(12, 3, 12, 3);
                     }else{
                     	
						textView.setBackgroundDrawable(new RoundedBackgroundDrawable(Color.parseColor("#ff4d4d"),
								Color.parseColor("#ff4d4d"), Color.parseColor("#ff4d4d"), 1, Color.parseColor("#ff4d4d"), 3
										* displayMetrics.density));
						textView.setPadding(12, 3, 12, 3);
			
                     }
					
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					labelLayout.addView(textView);
				}
			
			} else {

				TextView textview = new TextView(context);
				textview.setLayoutParams(new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				textview.setText("暂未选择");
				textview.setGravity(Gravity.RIGHT);
				textview.setTextColor(getResources().getColor(R.color.homepage_item_right_color));
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				labelLayout.addView(textview);
				downLayout.setVisibility(View.GONE );

			}
		}

		// Album tab is selected by default, whether or not a user was found.
		tabIndex = 0;
		bodyLayout.setVisibility(View.GONE);
		albumListView.setVisibility(View.VISIBLE);
		albumTabButton.setBackgroundColor(Color.parseColor("#ff488b"));
		albumTabButton.setImageResource(R.drawable.album_img_wi);
		dataTabButton.setBackgroundColor(Color.WHITE);
		dataTabButton.setImageResource(R.drawable.data_img_gr);
	}

	// Keeps references supplied by the caller; nothing in this class reads coverImage or
	// coverText.
	public void setCoverViews(ImageView imageView, TextView textView) {
		this.coverImage = imageView;
		this.coverText = textView;
	}

	// Applies favourite changes gathered in AppState.rongListeners while this screen was hidden,
	// refreshes the list, then clears the records so each is applied once. This is skipped when
	// there are no records.
	@Override
	protected void onRestart() {
		if (albumAdapter != null && AppState.getInstance().rongListeners.size() > 0) {
			for (TimestampRecord record : AppState.getInstance().rongListeners) {
				updateAlbumFav(record);
			}
			albumAdapter.notifyDataSetChanged();
			AppState.getInstance().rongListeners.clear();
		}
		super.onRestart();
	}

	// Reuses TimestampRecord fields: startTime is matched against the album ID, index becomes
	// IsFav and endTime becomes FavNum. Only the first album with that ID is updated.
	private void updateAlbumFav(TimestampRecord record) {
		for (UserAlbumsSet album : albumAdapter.getAlbums()) {
			if (album.ID == record.getStartTime()) {
				album.IsFav = record.getIndex();
				album.FavNum = record.getEndTime();
				break;
			}
		}
	}

	private void initViews() {
		// The handler is created on the UI thread, which runs onCreate.
		handler = new Handler();

		backButton = (TextView) findViewById(R.id.btn_back);
		nickNameText = (TextView) findViewById(R.id.txt_NickName);
		userIdText = (TextView) findViewById(R.id.txt_userID);
		addressText = (TextView) findViewById(R.id.txt_address);
		starText = (TextView) findViewById(R.id.txt_Ustart);
		certCompanyText = (TextView) findViewById(R.id.txt_CertCompany);
		fansNumText = (TextView) findViewById(R.id.txt_FansNum);
		favNumText = (TextView) findViewById(R.id.txt_FavNum);
		sexFlagText = (TextView) findViewById(R.id.isShow_zb);
		inviteTitleText = (TextView) findViewById(R.id.txt_InviteTitle);
		inviteLine = (TextView) findViewById(R.id.lly_InviteTitle_line);
		inviteEmpty = (TextView) findViewById(R.id.lly_InviteTitle_kb);
		titleText = (TextView) findViewById(R.id.txt_title);
		levelText = (TextView) findViewById(R.id.txt_level);
		heightText = (TextView) findViewById(R.id.txt_height);
		weightText = (TextView) findViewById(R.id.txt_Weight);
		bodyText = (TextView) findViewById(R.id.txt_message);
		albumCertLine = (TextView) findViewById(R.id.txt_line);
		noAlbumText = (TextView)findViewById(R.id.txt_view);
		followLayout = (LinearLayout) findViewById(R.id.lly_ly);
		inviteLayout = (LinearLayout) findViewById(R.id.lly_yy);
		collectLayout = (LinearLayout) findViewById(R.id.lly_sc);
		priceLayout = (LinearLayout) findViewById(R.id.lly_ll);
		labelLayout = (LinearLayout) findViewById(R.id.lly_lable);
		bodyLayout = (LinearLayout) findViewById(R.id.lly_body);
		sexLayout = (LinearLayout) findViewById(R.id.lly_sex);
		starsLayout = (LinearLayout) findViewById(R.id.lly_starts);
		startLayout = (LinearLayout) findViewById(R.id.lly_start);
		labelContainer = (LinearLayout) findViewById(R.id.container);
		inviteTitleLayout = (LinearLayout) findViewById(R.id.lly_InviteTitle);
		scheduleLayout = (LinearLayout) findViewById(R.id.lly_toschedule);
		showLabelLayout = (LinearLayout) findViewById(R.id.lly_showLable);
		bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);
		downLayout = (RelativeLayout)findViewById(R.id.btn_down);
		identityLayout = (RelativeLayout) findViewById(R.id.rlly_identitystate);
		labelArrow = (ImageView)findViewById(R.id.img_click);
		albumTabButton = (ImageView) findViewById(R.id.btn_album);
		dataTabButton = (ImageView) findViewById(R.id.btn_data);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		headImage = (ImageView) findViewById(R.id.img_user_photo);
		vipIcon = (ImageView) findViewById(R.id.img_IdentityStates);
		certIcon = (ImageView) findViewById(R.id.img_identitystate);

		scrollView = (ScrollView)findViewById(R.id.scrollView);
		// scrollTouchListener is a field initializer, which runs when the activity is constructed,
		// so it already exists here even though it is declared below.
		scrollView.setOnTouchListener(scrollTouchListener);

		albumListView = (MyListView) findViewById(R.id.album_view);
		// The adapter wraps the albums list itself; its contents are read back through getAlbums
		// in onRestart and on the album tab.
		albumAdapter = new UserAlbumsAdapter(albums, this, albumListView);
		albumListView.setAdapter(albumAdapter);

		albumTabButton.setOnClickListener(this);
		dataTabButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		downLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		startLayout.setOnClickListener(this);
		scheduleLayout.setOnClickListener(this);
		identityLayout.setOnClickListener(this);
		inviteTitleLayout.setOnClickListener(this);
		showLabelLayout.setOnClickListener(this);
		
	}
	// Both listeners get this activity; dialogTouchListener is shared by the two buttons in
	// showConfirmDialog.
	private View.OnTouchListener scrollTouchListener = new ScrollLoadListener(this);
	protected View.OnTouchListener dialogTouchListener = new TextColorTouchListener2(this);
	ScrollView scrollView;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lly_start:
			// Caches the shown user in AppState before fetching, so the evaluation flow has this
			// profile at hand.
			AppState.getInstance().cachedUser = user;
			UserService.getInstance().fetchEvaluations(user.UserID,this);
			break;
		case R.id.lly_ll:
			// RecordPriceActivity gets the user through AppState.selectedUser, not through an
			// Intent extra.
			AppState.getInstance().selectedUser = user;
			Intent schedule = new Intent();
			schedule.setClass(context, RecordPriceActivity.class);
			startActivity(schedule);
			break;
		case R.id.btn_album:
			tabIndex = 0;
			bodyLayout.setVisibility(View.GONE);
			albumListView.setVisibility(View.VISIBLE);
			albumTabButton.setBackgroundColor(Color.parseColor("#ff488b"));
			albumTabButton.setImageResource(R.drawable.album_img_wi);
			dataTabButton.setBackgroundColor(Color.WHITE);
			dataTabButton.setImageResource(R.drawable.data_img_gr);
			// Shows the no-albums placeholder only when the adapter holds no albums.
			if(albumAdapter.getAlbums().size()>0){

			}else{
				noAlbumText.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_data:
			tabIndex = 1;
			dataTabButton.setBackgroundColor(Color.parseColor("#ff488b"));
			dataTabButton.setImageResource(R.drawable.data_img_wi);
			albumTabButton.setBackgroundColor(Color.WHITE);
			albumTabButton.setImageResource(R.drawable.album_img_gr);
			bodyLayout.setVisibility(View.VISIBLE);
			albumListView.setVisibility(View.GONE);
			noAlbumText.setVisibility(View.GONE);
			break;
		case R.id.lly_ly:
			// Logged-out viewers are sent to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP; both
			// branches of the savedUser check pick the same class.
			if (AppState.getInstance().currentUser == null) {
				Intent follow = new Intent();
				if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
					follow.setClass(context, LoginActivity.class);
				} else {
					follow.setClass(context, LoginActivity.class);
				}
				follow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(follow);
			} else {
				UserService.getInstance().addContact(user.UserID,new HomeAddContactCallback(this));
			}
			break;
		case R.id.lly_sc:
			if (AppState.getInstance().currentUser == null) {
				Intent collect = new Intent();
				if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
					collect.setClass(context, LoginActivity.class);
				} else {
					collect.setClass(context, LoginActivity.class);
				}
				collect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(collect);
			} else {
					// Sends the friend request only when the viewer has a role; the shown user's
					// role goes along with it.
					if(AppState.getInstance().currentUser.Role!=null)
					UserService.getInstance().addFriend(user.UserID, user.Role,  new HomeAddFriendCallback(this));
			}
			break;
		case R.id.lly_yy:
			if (AppState.getInstance().currentUser == null) {
				Intent invitation = new Intent();
				if (AppState.getInstance().savedUser != null && !AppState.getInstance().savedUser.NickName.equals("")) {
					invitation.setClass(context, LoginActivity.class);
				} else {
					invitation.setClass(context, LoginActivity.class);
				}
				invitation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(invitation);
			} else {
				if(AppState.getInstance().currentUser.Role!=null){
				// InvitationActivity gets the target model through AppState.selectedModel.
				AppState.getInstance().selectedModel = user;
				Intent inviteIn = new Intent();
				inviteIn.setClass(context, InvitationActivity.class);
				inviteIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inviteIn);
				}
			}
			break;

		case R.id.lly_showLable:
			// Toggles between the 3-label preview and the full wrapped rows, swapping the arrow
			// icon; with 3 or fewer labels the tap does nothing.
			if(null!=user.UserLabel&&user.UserLabel.split(" ").length>3){
				if(labelExpanded){
					
					labelContainer.setVisibility(View.GONE);
					labelLayout.setVisibility(View.VISIBLE);
					labelArrow.setImageResource(R.drawable.down_img);
					labelExpanded=false;
				}else{
					labelContainer.setVisibility(View.VISIBLE);
					labelLayout.setVisibility(View.GONE);
					labelArrow.setImageResource(R.drawable.up_img);
					labelExpanded=true;
				}
			}
			break;
            case R.id.btn_down:
            if(null!=user.UserLabel&&user.UserLabel.split(" ").length>3){
				if(labelExpanded){
					
					labelContainer.setVisibility(View.GONE);
					labelLayout.setVisibility(View.VISIBLE);
					labelArrow.setImageResource(R.drawable.down_img);
					labelExpanded=false;
				}else{
					labelContainer.setVisibility(View.VISIBLE);
					labelLayout.setVisibility(View.GONE);
					labelArrow.setImageResource(R.drawable.up_img);
					labelExpanded=true;
				}
			}
			break;
		case R.id.rlly_identitystate:

			// Clears the shared AppState.albums before either load. The owner loads their own
			// albums through SyrabexApi, while other viewers open the identity photos through
			// BusinessApi.
			if (userId==AppState.getInstance().currentUser.UserID) {
				AppState.getInstance().albums.clear();
				SyrabexApi.getInstance().loadModelAlbums(this, userId);
			}else {
				AppState.getInstance().albums.clear();
				BusinessApi.getInstance().openIdentityPhoto(this, userId);
			}
			break;
		case R.id.lly_InviteTitle:
			Intent title = new Intent();
			title.setClass(context, WebViewActivity.class);
			// Passes the invitation title and its URL to the web view as extras.
			title.putExtra("InviteTitle", user.InviteTitle);
			title.putExtra("url", user.InviteUrl);
			startActivity(title);
			break;
		case R.id.lly_toschedule:
			Intent schedule1 = new Intent();
			schedule1.setClass(context, ScheduleActivity.class);
			// Passes the viewer's role, or "other" when no one is logged in or the role is null.
			schedule1.putExtra("UserID", user.UserID);
			if (AppState.getInstance().currentUser != null) {
				if (AppState.getInstance().currentUser.Role != null) {
					schedule1.putExtra("Role", AppState.getInstance().currentUser.Role);
				} else
					schedule1.putExtra("Role", "other");
			} else {
				schedule1.putExtra("Role", "other");

			}
			startActivity(schedule1);
			break;
		default:
			break;
		}
	}
	
	// Lets the verify button's listener act on the given role, while the cancel listener dismisses
	// the dialog.
	void showConfirmDialog(String msg,final String role) {
		
		final Dialog dialog = new MessageDialog3(ModelHomePageBaseActivity.this, R.style.MyDialog, true,
				msg);
		// Calls show before findViewById, because a Dialog creates its content the first time it
		// is shown.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		TextView VerifyIdentity = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView title1 = (TextView) dialog.findViewById(R.id.alert_title);
		VerifyIdentity.setOnClickListener(new HomeConfirmDialogClickListener(this,role, dialog));
		TextView cancel = (TextView) dialog.findViewById(R.id.alert_back);
		title1.setText("提示信息");
		VerifyIdentity.setText("确定");
		cancel.setText("取消");
		cancel.setOnClickListener(new HomeDialogDismissListener(this, dialog));
		VerifyIdentity.setOnTouchListener(dialogTouchListener);
		cancel.setOnTouchListener(dialogTouchListener);
	}
}
