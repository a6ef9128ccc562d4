/*
 * Shows the signed-in user's current role and lets them switch it or apply to change it, based on
 * the user object read from AppState. onCreate binds the views, makes this activity the click
 * listener, and then initData picks one of two modes from DoubleRole: free switching (type 0) or a
 * reviewed change request (type 1). A reviewed request may already be pending, approved or
 * rejected. Taps on the two role labels set selectNO and restyle both labels. The commit button
 * reads type and selectNO to call either changeRole or, through submitRoleChange,
 * requestChangeRole on UserService. The fields user, type and selectNO are the state that initData
 * and onClick share.
 */
package me.syrabex.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.model.main.entities.CommonDef.RoleChangeState;
import com.model.main.entities.User;

import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * Acts as the one click listener for back, commit and both role labels; onClick tells them apart
 * by view id.
 */
public class ChangeRoleActivity extends BaseActivity implements View.OnClickListener {

	TextView					mBack;
	TextView					mNeed;
	TextView					mNeedLine;
	TextView					mBusiness;
	TextView					mModel;
	/**
	 * Bound to the view txt_one; in the two rejected states it holds the failure text built from
	 * RoleReason.
	 */
	TextView					mFailReason;
	TextView 					mSecondTxt;
	/**
	 * Hidden together with secondLayout only in the two rejected states; initData first makes both
	 * visible.
	 */
	ImageView					mStepImage;
	TextView					mTopTitle;
	TextView					mCommit;
	ImageView					userPhoto;
	ImageView					identityStateIcon; // 会员标识

	ImageLoader					imageLoader;										// Imageloader加载
	DisplayImageOptions			options;											// Imageloader显示设置
	LinearLayout				messageLeave;
	LinearLayout				secondLayout;

	/**
	 * Read once from AppState in initData and never refreshed; the two role-label cases in onClick
	 * read it without a null check.
	 */
	User                        user;
	
	// 0: 未选择变更, 1: 变更为艺人, 2: 变更为商家
	int							selectNO		= 0;
	// 0: 双重身份可切换, 1: 需申请变更
	int 						type			= 0 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run after setContentView and before the other two calls, because
		// setListener and initData dereference the view fields it fills.
		setContentView(R.layout.change_role);
		
		initViews();
		// setListener runs before initData because Android's setOnClickListener marks a view
		// clickable. The setClickable(false) calls in initData's status branches only hold because
		// they come afterwards.
		setListener();
		initData();
	}

	/**
	 * Binds every view field from the change_role layout; an id that the layout lacks leaves its
	 * field null, and initData or setListener would then throw.
	 */
	private void initViews() {
		mBack = (TextView) findViewById(R.id.btn_back);
		mNeed = (TextView) findViewById(R.id.txt_need);
		mNeedLine = (TextView) findViewById(R.id.txt_need_line);
		mBusiness = (TextView) findViewById(R.id.txt_business);
		mModel = (TextView) findViewById(R.id.txt_model);
		mFailReason = (TextView) findViewById(R.id.txt_one);
		mSecondTxt = (TextView) findViewById(R.id.txt_two);
		mCommit = (TextView) findViewById(R.id.btn_comit);
		secondLayout = (LinearLayout) findViewById(R.id.lly_two);
		mStepImage = (ImageView) findViewById(R.id.image_one);
		mTopTitle = (TextView) findViewById(R.id.title);
		userPhoto = (ImageView) findViewById(R.id.img_user_photo);
		identityStateIcon = (ImageView) findViewById(R.id.img_IdentityState);
		messageLeave = (LinearLayout) findViewById(R.id.lly_Message);
	}

	private void setListener() {
		 mCommit.setOnClickListener(this);
		 mBusiness.setOnClickListener(this);
		 mModel.setOnClickListener(this);
		 mBack.setOnClickListener(this);
	}

	/**
	 * Styles the whole screen from the current user and sets type, which onClick later reads to
	 * decide what commit does.
	 */
	final void initData() {
		user = AppState.getInstance().currentUser;
		
		imageLoader = ImageLoader.getInstance();
		// Stub, empty-URI and failure images are the same blank drawable, so the avatar slot looks
		// alike before loading, with no URL and after an error. Images are cached on disk only,
		// not in memory, and decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_white)
				.showImageForEmptyUri(R.drawable.empty_white)
				.showImageOnFail(R.drawable.empty_white).cacheInMemory(false).cacheOnDisc(true).resetViewBeforeLoading(false)
				.delayBeforeLoading(0).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).handler(new Handler()).build();
		
		// Avatar and VIP badge are only touched when a user exists; otherwise they keep their
		// layout defaults.
		if(user!=null){
			// 头像
			if (user.HeadImg != null) {
				imageLoader.displayImage(user.HeadImg, userPhoto, options);
			}
			// 会员角标
			if(user.Vip!= null && user.Vip.intValue()>=1){
				identityStateIcon.setVisibility(View.VISIBLE);
				if(user.Role.equals("business")){
					identityStateIcon.setImageResource(R.drawable.vip_icon_blue);
				}else if(user.Role.equals("fans") || user.Role.equals("model")){
					identityStateIcon.setImageResource(R.drawable.vip_icon_yellow);
				}else{
					identityStateIcon.setVisibility(View.GONE);
				}
			}else{
				identityStateIcon.setVisibility(View.GONE);
			}
		}
		
		// Both step views are made visible before the early return, so only the rejected branches
		// further down can hide them.
		secondLayout.setVisibility(View.VISIBLE);
		mStepImage.setVisibility(View.VISIBLE);
		// With no user, type stays 0 and both labels keep their layout text.
		if(user == null){
			return;
		}
		// A positive DoubleRole means the user holds both identities and may switch without
		// review, so type becomes 0 and commit later calls changeRole directly.
		if(user.DoubleRole!= null && user.DoubleRole.intValue()>0){
			type = 0 ;
			mNeed.setText("  您可以随意切换自己的用户身份");
			mNeedLine.setVisibility(View.VISIBLE);
			messageLeave.setVisibility(View.GONE);
			mCommit.setVisibility(View.VISIBLE);
			mTopTitle.setText("切换身份");
			// The current role's label gets the selected background and pink text; the other label
			// gets the unselected background and grey text and offers the switch.
			if(user.Role.equals("model")){
				mModel.setBackgroundResource(R.drawable.change_select);
				mModel.setText("当前身份：艺人");
				mModel.setTextColor(Color.parseColor("#ff488b"));
				mBusiness.setBackgroundResource(R.drawable.change_select_no);
				mBusiness.setText("变更为商家");
				mBusiness.setTextColor(Color.parseColor("#878787"));
			}else if(user.Role.equals("business")){
				mBusiness.setBackgroundResource(R.drawable.change_select);
				mBusiness.setText("当前身份：商家");
				mBusiness.setTextColor(Color.parseColor("#ff488b"));
				mModel.setBackgroundResource(R.drawable.change_select_no);
				mModel.setText("变更为艺人");
				mModel.setTextColor(Color.parseColor("#878787"));
			}else if(user.Role.equals("fans")){
				mModel.setBackgroundResource(R.drawable.change_select_no);
				mModel.setText("变更为艺人");
				mModel.setTextColor(Color.parseColor("#878787"));
				mBusiness.setBackgroundResource(R.drawable.change_select_no);
				mBusiness.setText("变更为商家");
				mBusiness.setTextColor(Color.parseColor("#878787"));
				
				// A fans user has neither option as a current role, so the hint line is hidden and
				// the message area is shown instead.
				mNeedLine.setVisibility(View.GONE);
				mNeed.setVisibility(View.GONE);
				messageLeave.setVisibility(View.VISIBLE);
			}
			mBusiness.setClickable(true);
			mModel.setClickable(true);
			
			// Density is multiplied before truncating, so at density 1.5 each side is (int)(19.5)
			// = 19 px on all four sides.
			mBusiness.setPadding((int)(13*dm.density),
					(int)(13*dm.density),
					(int)(13*dm.density),
					(int)(13*dm.density));
			mModel.setPadding((int)(13*dm.density),
					(int)(13*dm.density),
					(int)(13*dm.density),
					(int)(13*dm.density));
		}else{
			// Without double roles a change must be requested, so type becomes 1 and commit later
			// sends the chosen role through submitRoleChange.
			type = 1 ;
			mTopTitle.setText("变更身份");
			mCommit.setVisibility(View.VISIBLE);
			// A RoleState other than null or init means a request is already on record, so the
			// screen only reports its status. Commit and the hint are hidden, and after the branch
			// both labels are locked.
			if(user.RoleState !=null && user.RoleState != RoleChangeState.init){
				mCommit.setVisibility(View.GONE);
				mNeedLine.setVisibility(View.GONE);
				mNeed.setVisibility(View.GONE);
				if(user.RoleState == RoleChangeState.request_m){ // 申请变更为艺人审核
					messageLeave.setVisibility(View.VISIBLE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					// In every status branch mBusiness shows the current role and mModel the
					// request status. In the pending case a fans user gets no mModel text, so it
					// keeps whatever it had.
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
						mModel.setText("变更为商家审核中");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
						mModel.setText("变更为艺人审核中");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setTextColor(Color.parseColor("#878787"));
				}else if(user.RoleState == RoleChangeState.changed_m){ // 已变更为艺人
					messageLeave.setVisibility(View.GONE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("已变更身份");
					mModel.setTextColor(Color.parseColor("#878787"));
				}else if(user.RoleState == RoleChangeState.fail_m){ // 变更为艺人审核失败
					messageLeave.setVisibility(View.VISIBLE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("审核失败");
					mModel.setTextColor(Color.parseColor("#ff4d4d"));
					// String concatenation here puts RoleReason after the fixed prefix. Hiding the
					// step image and second row leaves the reason as the main message.
					mFailReason.setText("失败原因：" + user.RoleReason);
					
					mStepImage.setVisibility(View.GONE);
					secondLayout.setVisibility(View.GONE);
				}else if(user.RoleState == RoleChangeState.request_b){ // 申请变更为商家审核
					messageLeave.setVisibility(View.VISIBLE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
						mModel.setText("变更为商家审核中");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
						mModel.setText("变更为艺人审核中");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setTextColor(Color.parseColor("#878787"));
				}else if(user.RoleState == RoleChangeState.changed_b){ // 已变更为商家
					messageLeave.setVisibility(View.GONE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("已变更身份");
					mModel.setTextColor(Color.parseColor("#878787"));
				}else if(user.RoleState == RoleChangeState.fail_b){ // 变更为商家审核失败
					// Same layout as the rejected-artist branch: the reason is shown and the step
					// views are hidden.
					messageLeave.setVisibility(View.VISIBLE);
					messageLeave.setVisibility(View.VISIBLE);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					if(user.Role.equals("model")){
						mBusiness.setText("当前身份：艺人");
					}else if(user.Role.equals("business")){
						mBusiness.setText("当前身份：商家");
					}else if(user.Role.equals("fans")){
						mBusiness.setText("当前身份：普通用户");
					}
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("审核失败");
					mModel.setTextColor(Color.parseColor("#ff4d4d"));
					mFailReason.setText("失败原因：" + user.RoleReason);
					
					mStepImage.setVisibility(View.GONE);
					secondLayout.setVisibility(View.GONE);
				}
				// Locking both labels stops role taps from reaching onClick while a request is on
				// record. Clearing the compound drawables removes any marker icon from either
				// label.
				mBusiness.setClickable(false);
				mModel.setClickable(false);
				// Here density is truncated before multiplying, and left and right are 0. Example:
				// density 1.5 gives (int)1.5 × 13 = 13 px top and bottom, and density 3 gives 39
				// px.
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setCompoundDrawables(null, null, null, null);
				mBusiness.setCompoundDrawables(null, null, null, null);
			}else{
				// No request on record (RoleState null or init), so the user may pick a new role:
				// both labels stay tappable and the message area is shown.
				mNeedLine.setVisibility(View.GONE);
				mNeed.setVisibility(View.GONE);
				messageLeave.setVisibility(View.VISIBLE);
				if(user.Role.equals("model")){
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("当前身份：艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
				}else if(user.Role.equals("business")){
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("当前身份：商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
				}else if(user.Role.equals("fans")){
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
				}
				// Re-enabled because a previous styling pass may have locked them.
				mBusiness.setClickable(true);
				mModel.setClickable(true);
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Each case acts on the fields set by initData and by earlier taps; no case reloads the
		// user.
		switch (view.getId()) {
		case R.id.btn_back:
			// Closes the screen without sending anything, so an unsent selection is dropped.
			finish();
			break;
		case R.id.btn_comit:
			// In switch mode commit calls changeRole without reading selectNO and passes a
			// HotKeyHandler built with this activity.
			if(type == 0){
				UserService.getInstance().changeRole(new HotKeyHandler(ChangeRoleActivity.this));
			}else if(type == 1) {
				// In request mode selectNO decides the request: 0 shows a toast and sends nothing,
				// 1 sends "model" and 2 sends "business".
				if(selectNO == 0){
					AppUtils.showToastWithDefault("", "您未修改您的身份");
				}else{
					if(selectNO == 1){
						submitRoleChange("model");
					}else if(selectNO == 2){
						submitRoleChange("business");
					}
				}
			}
			break;
		case R.id.txt_business:
			// Both DoubleRole branches below run the same steps, so a tap on this label behaves
			// alike in either mode.
			if(user.DoubleRole!= null && user.DoubleRole.intValue()>0){
				// For a model, tapping business selects it (selectNO 2) and greys the model label.
				// For a business user it is the current role, so the selection resets to 0 and the
				// starting styles return. For a fans user it selects business.
				if(user.Role.equals("model")){
					selectNO = 2;
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("当前身份：艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
				}else if(user.Role.equals("business")){
					selectNO = 0;
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("当前身份：商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
				}else if(user.Role.equals("fans")){
					selectNO = 2;
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
				}
				// Padding is applied again on every tap because each tap restyles both labels;
				// only top and bottom get 13 px times the truncated density.
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
			}else{
				if(user.Role.equals("model")){
					selectNO = 2;
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("当前身份：艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
				}else if(user.Role.equals("business")){
					selectNO = 0;
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("当前身份：商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
				}else if(user.Role.equals("fans")){
					selectNO = 2;
					mBusiness.setBackgroundResource(R.drawable.change_select);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#ff488b"));
					mModel.setBackgroundResource(R.drawable.change_select_no);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#878787"));
					mModel.setCompoundDrawables(null, null, null, null);
				}
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
			}
			break;
		case R.id.txt_model:
			// Mirror of the business case: a model user resets to 0, and business and fans users
			// select model (selectNO 1) with the model label highlighted.
			if(user.DoubleRole!= null && user.DoubleRole.intValue()>0){
				if(user.Role.equals("model")){
					selectNO = 0;
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("当前身份：艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mBusiness.setCompoundDrawables(null, null, null, null);
				}else if(user.Role.equals("business")){
					selectNO = 1;
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("当前身份：商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mBusiness.setCompoundDrawables(null, null, null, null);
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
				}else if(user.Role.equals("fans")){
					selectNO = 1;
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
					mModel.setCompoundDrawables(null, null, null, null);
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
				}
				// Same truncated-density padding as the other role-label paths, so both labels
				// keep equal height after a tap.
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
			}else{
				if(user.Role.equals("model")){
					selectNO = 0;
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("当前身份：艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mBusiness.setCompoundDrawables(null, null, null, null);
				}else if(user.Role.equals("business")){
					selectNO = 1;
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("当前身份：商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mBusiness.setCompoundDrawables(null, null, null, null);
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
				}else if(user.Role.equals("fans")){
					selectNO = 1;
					mModel.setBackgroundResource(R.drawable.change_select);
					mModel.setText("变更为艺人");
					mModel.setTextColor(Color.parseColor("#ff488b"));
					mBusiness.setBackgroundResource(R.drawable.change_select_no);
					mBusiness.setText("变更为商家");
					mBusiness.setTextColor(Color.parseColor("#878787"));
					mBusiness.setCompoundDrawables(null, null, null, null);
				}
				mBusiness.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
				mModel.setPadding(0, (int)dm.density*13, 0, (int)dm.density*13);
			}
			break;
		}
	}

	/**
	 * Called from onClick only with "model" or "business". It passes the role string and a
	 * RoleChangeCallback built with this activity to UserService.requestChangeRole.
	 */
	private void submitRoleChange(String role) {
		UserService.getInstance().requestChangeRole(role, new RoleChangeCallback(ChangeRoleActivity.this));
	}
}
