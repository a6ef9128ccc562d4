/*
 * Shows the full detail of one job notice and the actions a viewer can take on it. onCreate binds
 * every view first, then loadNotice either reuses the notice already held in AppState or asks the
 * guest, business or model API for it, depending on the "Role" extra, handing each API a callback
 * object built around this activity. refreshViews fills the views from the notice field, switching
 * prices, buttons and labels by whether the signed-in user owns the notice and by that user's
 * role. Clicks arrive in onClick, which opens menus, dialogs, other activities or job requests,
 * while formatTimeNodes and formatDate turn timestamps into the dates shown.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.Notice.PhotoNode;
import com.model.main.entities.Notice.TimeNode;
import com.model.main.entities.NoticeJob;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.business.ShareMyAnnouncementActivity;
import me.syrabex.view.model.EvaluationBusinessActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.EditDialog;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class AllAnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {
	TextView backButton;
	TextView titleText;
	TextView typeText;
	TextView statusText;
	TextView addressText;
	TextView auditionText;
	TextView peopleCountText;
	TextView needPeopleCountText;
	TextView workTimeText;
	TextView contentText;
	TextView paymentText;
	// Notice being shown; the click handlers and refreshViews dereference it, so it must be set
	// before they run.
	Notice notice;
	// Read from the "noticeId" extra, defaulting to 0; also forwarded to the evaluation screen.
	long noticeId;

	ImageView avatarImage;
	TextView nameText;
	TextView sendTimeText;
	TextView viewStatusText;
	TextView identityText;
	ImageView verifyIcon;
	LinearLayout certBusinessLayout;
	
	TextView signUpButton; // 报名按钮
	TextView cancelSignUpButton; // 取消报名按钮
	TextView dismissButton; // 解聘按钮
	TextView evaluateButton; // 评价按钮
	TextView complaintButton; // 投诉按钮
	TextView cancelReasonButton; // 解聘理由
	TextView reportButton;
	TextView shareButton;
	RelativeLayout contactLayout;	// 联系商家
	
	TextView unitPriceText;
	TextView dateUnitPriceText;
	TextView dateUnitPriceLineText;
	TextView fundsText;
	TextView fundsLineText;
	ImageView menuIcon;
	LinearLayout toBusinessLayout;
	LinearLayout imageLayout;
	
	// Backing list for the photo grid; PhotoAdapter holds this same list reference, so anything
	// appended here is what the grid shows.
	List<PhotoNode> photoNodes = new ArrayList<Notice.PhotoNode>();
	PhotoAdapter photoAdapter;
	GridView photoGrid;
	// Full-size photo URLs, one per notice photo in the same order, built in refreshViews.
	String[] imageUrls;
	

	// The visitor menu dialog is kept in a field, unlike the owner menu, because its click
	// listeners are given only the activity and not the dialog.
	Dialog reportDialog;
	String pendingText;
	String role;
	
	Handler handler = new AllAnnouncementDetailHandler(this);
	// One listener shared by the OK and cancel buttons of the dismissal-reason dialog.
	private View.OnTouchListener touchListener = new AllAnnouncementDetailTouchHighlightListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout before bindViews, because every findViewById there depends on it.
		setContentView(R.layout.all_announcement_detail);
		// photoNodes is cleared only here; refreshViews appends to it on each call.
		photoNodes.clear();
		bindViews();
		
		// Runs after bindViews, since reusing a cached notice posts message 1 to the handler at
		// once.
		loadNotice();
	}

	/**
	 * 获取消息详情
	 */
	private void loadNotice() {
		Intent intent = getIntent();
		// 公告ID
		noticeId = intent.getLongExtra("noticeId", 0);
		// user role
		role = intent.getStringExtra("Role");
		// Reuses the notice stored in AppState when its ID matches, skipping the network request;
		// the share action stores the notice there before leaving this screen.
		if (AppState.getInstance().currentNotice != null&&AppState.getInstance().currentNotice.NoticeID==noticeId) {
			notice = AppState.getInstance().currentNotice;
			handler.sendEmptyMessage(1);
		} else {
			// "other" goes to GuestApi, "business" and "fans" go to BusinessApi, and "model" goes
			// to SyrabexApi; any other role sends no request, so notice stays null.
			if(role.equals("other")){
				GuestApi.getInstance().getNoticeDetail(noticeId, new AllAnnouncementDetailNoticeCallback(this));
			}else if (role.equals("business")||role.equals("fans")) {
				BusinessApi
						.getInstance()
						.getNoticeDetail(
								noticeId,
								new AllAnnouncementDetailBusinessNoticeCallback(this));
			} else if (role.equals("model")) {
				SyrabexApi
						.getInstance()
						.getNoticeDetail(noticeId,
								new AllAnnouncementDetailModelNoticeCallback(this));
			}

		}
	}

	/**
	 * 绑定所有的view
	 */
	private void bindViews(){
		backButton = (TextView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.txt_title);
		typeText = (TextView) findViewById(R.id.txt_type);
		statusText = (TextView) findViewById(R.id.txt_status);
		addressText = (TextView) findViewById(R.id.txt_address);
		toBusinessLayout =  (LinearLayout) findViewById(R.id.lly_tobusiniss);
		evaluateButton = (TextView) findViewById(R.id.btn_pj);
		complaintButton = (TextView) findViewById(R.id.btn_ts);
		cancelReasonButton = (TextView) findViewById(R.id.btn_jcly);
		
		
		viewStatusText = (TextView) findViewById(R.id.view_txt_status);
		// Resets the scroll position when the layout contains a scroll view; the null check covers
		// layouts without one.
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		if (scrollView!=null) {
			scrollView.scrollTo(0, 0);
		}
		
		
		
		auditionText = (TextView) findViewById(R.id.txt_isAudition);
		needPeopleCountText = (TextView) findViewById(R.id.txt_needPeopleCount);
		peopleCountText = (TextView) findViewById(R.id.txt_PeopleCount);
		workTimeText = (TextView) findViewById(R.id.txt_workTime);
		contentText = (TextView) findViewById(R.id.txt_Content);
		paymentText = (TextView) findViewById(R.id.txt_endsection);
		
		avatarImage = (ImageView) findViewById(R.id.img_bn_Photo);
		nameText = (TextView) findViewById(R.id.txt_bn_Name);
		sendTimeText = (TextView) findViewById(R.id.txt_sendTime);
		identityText = (TextView) findViewById(R.id.txt_bn_identity);
		verifyIcon = (ImageView) findViewById(R.id.verify_icon);
		certBusinessLayout = (LinearLayout) findViewById(R.id.lly_CertBusiness);
		unitPriceText = (TextView) findViewById(R.id.txt_danjia);
		menuIcon = (ImageView) findViewById(R.id.btn_menu);
		shareButton = (TextView) findViewById(R.id.btn_Share);
		signUpButton = (TextView) findViewById(R.id.btn_bm);
		cancelSignUpButton = (TextView) findViewById(R.id.btn_qx);
		dismissButton = (TextView) findViewById(R.id.btn_jc);
		dateUnitPriceText = (TextView) findViewById(R.id.txt_danjia_byDate);
		dateUnitPriceLineText = (TextView) findViewById(R.id.txt_danjia_byDate_line);
		
		reportButton = (TextView) findViewById(R.id.btn_report);
		// The report button has its own listener rather than going through onClick.
		reportButton.setOnClickListener(new AllAnnouncementDetailCollectClickListener(this));
		
		fundsText = (TextView) findViewById(R.id.txt_showyfdj);
		fundsLineText = (TextView) findViewById(R.id.txt_showyfdj_line);
		contactLayout = (RelativeLayout) findViewById(R.id.rlly_lxsj);
		imageLayout = (LinearLayout) findViewById(R.id.lly_imageView);
		photoGrid = (GridView) findViewById(R.id.grid_View);
		// A transparent selector removes the grid's default pressed highlight behind the photos.
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoGrid.setOnItemClickListener(new AllAnnouncementDetailItemClickListener(this));
		
		backButton.setOnClickListener(this);
		signUpButton.setOnClickListener(this);
		cancelSignUpButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		toBusinessLayout.setOnClickListener(this);
		dismissButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		complaintButton.setOnClickListener(this);
		cancelReasonButton.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
	}
	

	// Starts ImagePagerActivity with the URL array under "image_urls" and the position to open
	// first under "image_index".
	final void openImagePager(int index, String[] paths) {
		Intent intent = new Intent(AllAnnouncementDetailActivity.this,
				ImagePagerActivity.class);
		intent.putExtra("image_urls", paths);
		intent.putExtra("image_index", index);
		startActivity(intent);
	}

	// Owner menu, built on the shared ActionDialog layout: the camera slot is relabelled as the
	// deposit action and the photo slot as share, and each listener receives the dialog so it can
	// close it.
	private void showOwnerMenu() {
		Bundle bundle = new Bundle();
		Dialog dialog = new ActionDialog(AllAnnouncementDetailActivity.this,
				R.style.MyDialog, bundle);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		// The buttons are looked up only after show().
		dialog.setCanceledOnTouchOutside(true);

		Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_take_cancel);
		Button payButton = (Button) dialog.findViewById(R.id.bt_Camera);
		Button shareBtn = (Button) dialog.findViewById(R.id.bt_Photo);

		payButton.setText("预付定金");
		payButton.setTextColor(Color.parseColor("#00a5c5"));
		shareBtn.setText("分享");
		cancelButton.setOnClickListener(new AllAnnouncementDetailCloseClickListener(this, dialog));
		payButton.setOnClickListener(new AllAnnouncementDetailDepositClickListener(this, dialog));
		shareBtn.setOnClickListener(new AllAnnouncementDetailShareDialogClickListener(this, dialog));

	}

	/**
	 * 显示非业主的菜单
	 */
	private void showVisitorMenu() {

		Bundle bundle = new Bundle();
		// Same ActionDialog layout as the owner menu, but the camera slot becomes report, and the
		// call button and its divider line are hidden.
		reportDialog = new ActionDialog(AllAnnouncementDetailActivity.this,
				R.style.MyDialog, bundle);
		Window window = reportDialog.getWindow();
		window.setWindowAnimations(R.style.dialogWindowAnim);
		reportDialog.show();
		reportDialog.setCanceledOnTouchOutside(true);

		Button cancelButton = (Button) reportDialog
				.findViewById(R.id.btn_take_cancel);
		Button inputButton = (Button) reportDialog.findViewById(R.id.bt_Camera);
		Button shareBtn = (Button) reportDialog.findViewById(R.id.bt_Photo);
		View callBtn = reportDialog.findViewById(R.id.bt_call);
		callBtn.setVisibility(View.GONE);
		View textView = reportDialog.findViewById(R.id.txt_call_line);
		textView.setVisibility(View.GONE);
		
		inputButton.setText("举报");
		inputButton.setTextColor(Color.parseColor("#00a5c5"));
		shareBtn.setText("分享");

		cancelButton.setOnClickListener(new AllAnnouncementDetailDismissClickListener(this));
		inputButton.setOnClickListener(new AllAnnouncementDetailSubmitClickListener(this));
		shareBtn.setOnClickListener(new AllAnnouncementDetailShareDismissClickListener(this));
	}


	@Override
	public void onClick(View v) {
		// The view ID selects the action; each case assumes notice has already been loaded.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_menu:
			// 发布人弹出的选项
			if (AppState.getInstance().currentUser != null && notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
				showOwnerMenu();
			} else {
				showVisitorMenu();
			}
			break;
			
		case R.id.lly_tobusiniss:
			//进入商家视图
			if(AppState.getInstance().currentUser!=null){
				if(AppState.getInstance().currentUser.Role!=null){
					if(AppState.getInstance().currentUser.Role.equals("model")){
						SyrabexApi.getInstance().loadBusinessDetail(notice.user.UserID,AllAnnouncementDetailActivity.this);
					}else if(AppState.getInstance().currentUser.Role.equals("business")||AppState.getInstance().currentUser.Role.equals("fans")){
						BusinessApi.getInstance().openBusinessDetail(notice.user.UserID,AllAnnouncementDetailActivity.this);
					}
				}else{
					GuestApi.getInstance().openBusinessDetail(notice.user.UserID,AllAnnouncementDetailActivity.this);
				}
			}else{
				GuestApi.getInstance().openBusinessDetail(notice.user.UserID,AllAnnouncementDetailActivity.this);
			}
			
			break;
		case R.id.btn_Share:
			// The notice is stored in AppState before the share screen starts, so the share screen
			// does not need it in the intent.
			AppState.getInstance().currentNotice = notice;
			Intent intent = new Intent();
			intent.setClass(mContext, ShareMyAnnouncementActivity.class);
			startActivity(intent);
			break;
		case R.id.rlly_lxsj:
			try {
				// A private chat starts only while AppState reports a server connection; otherwise
				// a toast is shown. Any exception from the chat library is printed and swallowed.
				if (AppState.getInstance().serverConnected) {
					String targetId = Long.toString(notice.user.UserID);
					String title =notice.user.NickName;
					RongIM.getInstance().startPrivateChat(mContext, targetId, title);
				} else {
					AppUtils.showToastWithDefault("", "服务器连接失败！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_bm:
			// Sign-up and cancel both act on the first job of the notice, so they need Jobs to
			// hold at least one entry.
			SyrabexApi.getInstance().requestJob(notice.Jobs.get(0).JobID, new AllAnnouncementDetailRequestJobCallback(this));
			break;
		case R.id.btn_qx:
			SyrabexApi.getInstance().cancelJob(notice.Jobs.get(0).JobID, new AllAnnouncementDetailCancelJobCallback(this));
			break;
		case R.id.btn_jc://请输入解聘理由
			final Dialog dialog = new EditDialog(AllAnnouncementDetailActivity.this, R.style.MyDialog);
			dialog.show();
			// The dialog cannot be closed by touching outside it, so the reason is either
			// submitted or cancelled with a button.
			dialog.setCanceledOnTouchOutside(false);

			// 解聘理由
			EditText reasonExt = (EditText) dialog.findViewById(R.id.edit_message);
			reasonExt.setHint("请输入解聘理由");
			// Limits the dismissal reason to 200 characters.
			reasonExt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });

			TextView titleText = (TextView) dialog.findViewById(R.id.alert_title);
			titleText.setText("解聘理由");
			
			TextView okButton = (TextView) dialog.findViewById(R.id.alert_ok);
			// The OK listener receives both the EditText, to read the reason, and the dialog, to
			// close it.
			okButton.setOnClickListener(new AllAnnouncementDetailRejectClickListener(this, reasonExt, dialog));
			
			TextView cancelButton = (TextView) dialog.findViewById(R.id.alert_back);
			cancelButton.setOnClickListener(new AllAnnouncementDetailDialogDismissClickListener(this, dialog));
			
			okButton.setOnTouchListener(touchListener);
			cancelButton.setOnTouchListener(touchListener);
			break;
		case R.id.btn_pj://评价商家
			Intent evIntent = new Intent();
			evIntent.setClass(mContext, EvaluationBusinessActivity.class);
			evIntent.putExtra("noticeId", noticeId);
			startActivity(evIntent);
			break;
		case R.id.btn_jcly://查看解聘理由
			// Shows the stored cancel reason of the first job in a dialog, then tells the server
			// the reason has been read.
			AppUtils.showLoadingDialog(mContext, "解聘理由", notice.Jobs.get(0).CancelReason);
			SyrabexApi.getInstance().readCancelEmploy(notice.Jobs.get(0).JobID, new AllAnnouncementDetailReadCancelCallback(this));
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新UI
	 */
	final void refreshViews() {
		// 如果不是自己的帖子，举报按钮就显示，否则隐藏。
		if (AppState.getInstance().currentUser == null || notice.UserRef.longValue() != AppState.getInstance().currentUser.UserID.longValue()) {
			reportButton.setVisibility(View.VISIBLE);
		} else {
			reportButton.setVisibility(View.GONE);
		}
		// Every job-action button starts hidden, and nothing in this method shows any of them
		// again.
		contactLayout.setVisibility(View.GONE);
		signUpButton.setVisibility(View.GONE);
		cancelSignUpButton.setVisibility(View.GONE);
		dismissButton.setVisibility(View.GONE);
		evaluateButton.setVisibility(View.GONE);
		complaintButton.setVisibility(View.GONE);
		cancelReasonButton.setVisibility(View.GONE);

		// 随手拍
		if (notice.PhotoNodes != null) {
			// The photo area is made visible only when there is at least one photo; an empty list
			// still installs an empty adapter.
			if (notice.PhotoNodes.size() > 0) {
				imageLayout.setVisibility(View.VISIBLE);
			}

			// Builds the full-size URL array in parallel with the nodes, so index i of imageUrls
			// belongs to photo i.
			imageUrls = new String[notice.PhotoNodes.size()];
			for (int i = 0; i < notice.PhotoNodes.size(); i++) {
				imageUrls[i] = notice.PhotoNodes.get(i).Url;
			}
			photoNodes.addAll(notice.PhotoNodes);
			photoAdapter = new PhotoAdapter(AllAnnouncementDetailActivity.this, photoNodes);
			photoGrid.setAdapter(photoAdapter);
		}
		// 预付定金
		if (notice.FundsRatio != null) {
			// The deposit line shows only when FundsRatio is present and greater than 0; a null or
			// zero value hides both the text and its divider.
			if (notice.FundsRatio > 0) {
				fundsText.setVisibility(View.VISIBLE);
				fundsLineText.setVisibility(View.VISIBLE);
			} else {
				fundsText.setVisibility(View.GONE);
				fundsLineText.setVisibility(View.GONE);
			}
		} else {
			fundsText.setVisibility(View.GONE);
			fundsLineText.setVisibility(View.GONE);
		}
		// In the employ state the report button is hidden. An owner whose notice has a deposit
		// gets the share button; every other case gets the menu icon.
		if (CommonDef.NoticeState.employ.equals(notice.State)) {
			reportButton.setVisibility(View.GONE);
			statusText.setText("招聘");
			if (AppState.getInstance().currentUser != null && notice.UserRef.longValue() == AppState.getInstance().currentUser.UserID.longValue()) {
				// 如果是预付定金
				if (notice.FundsRatio != null && notice.FundsRatio > 0) {
					shareButton.setVisibility(View.VISIBLE);
				} else {
					menuIcon.setVisibility(View.VISIBLE);
				}
			} else {
				menuIcon.setVisibility(View.VISIBLE);
			}
		}
		titleText.setText(notice.Title);
		// Joins type and subtype with a dash; a null SubType leaves only the type, e.g. "Show"
		// alone rather than "Show-null".
		typeText.setText(notice.Type
				+ (notice.SubType != null ? "-" + notice.SubType : ""));
		//输入地址
		if(notice.City!=null){
			
			String s = notice.City;
			String s2=notice.Town;
			// The address is appended only when it is non-null and non-empty, giving
			// "City-Address"; the text is set only when City is non-null.
			if(notice.Address!=null&&!notice.Address.equals("") ){
				addressText.setText(s + "-" + notice.Address);
			}
			else{
				addressText.setText(s);
			}
			
		}

		statusText.setText(AppUtils.getNoticeDetailText(notice));

		String au = null;
		// An interview is needed when NeedInterval is above 0. A positive TrafficMoney is divided
		// by 100 and shown in 元 after the interview note.
		if (notice.NeedInterval != null && notice.NeedInterval > 0) {
			if (notice.TrafficMoney != null && notice.TrafficMoney > 0) {
				au = "需面试,交通费" + notice.TrafficMoney / 100 + "元";
			} else {
				au = "需面试";
			}
		} else {
			au = "无需面试";
		}
		auditionText.setText(au);

		NoticeJob job = null;
		// Only the first job is shown; a notice with no jobs leaves the people count and price
		// views unchanged.
		if (notice.Jobs != null && notice.Jobs.size() > 0) {
			job = notice.Jobs.get(0);
		}
		if (job != null) {
			String needPeopleCount = "";
			// Builds the requirement text, e.g. Sex "female", JobNumber 3 and Height_min 165 give
			// "女,3人,身高165cm以上". A missing height leaves "女,3人", and an unknown sex adds no prefix.
			if (job.Sex != null) {
				if (job.Sex.equals("female")) {
					needPeopleCount += "女,";
				} else if (job.Sex.equals("male")) {
					needPeopleCount += "男,";
				}
			}
			if (job.JobNumber != null) {
				if (job.Height_min != null && job.Height_min > 0) {
					needPeopleCount += job.JobNumber + "人," + "身高"
                            + job.Height_min + "cm以上";
                } else {
					needPeopleCount += job.JobNumber + "人";
				}
			}
			needPeopleCountText.setText(needPeopleCount);
			
			
            if (notice.RequestNum != null) {
                peopleCountText.setText(""+notice.RequestNum);
            }
            
			if (job.JobMoney != null) {
				// Price visibility by viewer: a business or fans user sees prices only on a notice
				// they own, while any other role and a signed-out viewer always see them.
				if(AppState.getInstance().currentUser!=null){
					if("business".equals(AppState.getInstance().currentUser.Role)||"fans".equals(AppState.getInstance().currentUser.Role)){
						if(AppState.getInstance().currentUser.UserID.longValue()==notice.UserRef.longValue()){
							// 计时制别的单位
							if (job.UnitNum != null && job.UnitNum != 0l) {
								if(job.UnitDes.equals("元/人/天")){
									dateUnitPriceText.setVisibility(View.VISIBLE);
									dateUnitPriceLineText.setVisibility(View.VISIBLE);
									// UnitPrice is stored in hundredths, so 15050 becomes 150.5f
									// before formatDecimal formats it.
									dateUnitPriceText.setText(Html
											.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
													+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
													+ "</big ><small  >元</small >"));
								}
								if (job.UnitDes.equals("元/人/小时")||job.UnitDes.equals("元/人/时")) {
									dateUnitPriceText.setVisibility(View.VISIBLE);
									dateUnitPriceLineText.setVisibility(View.VISIBLE);
									dateUnitPriceText
											.setText(Html
													.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
															+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
															+ "</big ><small  >元</small >"));
								}
							}
							// JobMoney is likewise divided by 100 for the per-person price, e.g.
							// 20000 gives 200.0f.
							unitPriceText
									.setText(Html
											.fromHtml("<big  style='font-size:20px'>"
													+ AppUtils.formatDecimal(job.JobMoney / 100f)
													+ "</big "
													+ "><small  >元/人</small >"));
						}else{
							// Hides both rate views and blanks the price for a business or fans
							// viewer who is not the owner.
							dateUnitPriceText.setVisibility(View.GONE);
							dateUnitPriceLineText.setVisibility(View.GONE);
							unitPriceText.setText("");
						}
						
					}else{
						// 计时制别的单位
						if (job.UnitNum != null && job.UnitNum != 0l) {
							if(job.UnitDes.equals("元/人/天")){
								dateUnitPriceText.setVisibility(View.VISIBLE);
								dateUnitPriceLineText.setVisibility(View.VISIBLE);
								dateUnitPriceText.setText(Html
										.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
												+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
												+ "</big ><small  >元</small >"));
							}
							if (job.UnitDes.equals("元/人/小时")||job.UnitDes.equals("元/人/时")) {
								dateUnitPriceText.setVisibility(View.VISIBLE);
								dateUnitPriceLineText.setVisibility(View.VISIBLE);
								dateUnitPriceText
										.setText(Html
												.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
														+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
														+ "</big ><small  >元</small >"));
							}
						}
						unitPriceText
								.setText(Html
										.fromHtml("<big  style='font-size:20px'>"
												+ AppUtils.formatDecimal(job.JobMoney / 100f)
												+ "</big "
												+ "><small  >元/人</small >"));
					}
				}else{
					// 计时制别的单位
					if (job.UnitNum != null && job.UnitNum != 0l) {
						if(job.UnitDes.equals("元/人/天")){
							dateUnitPriceText.setVisibility(View.VISIBLE);
							dateUnitPriceLineText.setVisibility(View.VISIBLE);
							dateUnitPriceText.setText(Html
									.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
											+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
											+ "</big ><small  >元</small >"));
						}
						if (job.UnitDes.equals("元/人/小时")||job.UnitDes.equals("元/人/时")) {
							dateUnitPriceText.setVisibility(View.VISIBLE);
							dateUnitPriceLineText.setVisibility(View.VISIBLE);
							dateUnitPriceText
									.setText(Html
											.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
													+ AppUtils.formatDecimal((float)job.UnitPrice / 100f)
													+ "</big ><small  >元</small >"));
						}
					}
					unitPriceText
							.setText(Html
									.fromHtml("<big  style='font-size:20px'>"
											+ AppUtils.formatDecimal(job.JobMoney / 100f)
											+ "</big "
											+ "><small  >元/人</small >"));
				}
				
			}
		}
		
		contentText.setText(notice.Content);
		// Grouped time nodes are preferred and drawn in dark text; without them the old start and
		// end timestamps are shown as a date range.
		if (notice.TimeNodes != null) {
			workTimeText.setText(formatTimeNodes(notice.TimeNodes));
			workTimeText.setTextColor(Color.parseColor("#222222"));
		} else {

			workTimeText.setText(formatDate(notice.StartTime) + " - "
					+ formatDate(notice.EndTime));
		}
		if (notice.user != null) {
			if (notice.user.NickName != null) {
				nameText.setText(notice.user.NickName);
			}
		}

		// formatDate returns an empty string for a null CreateTime, leaving only the "发布" suffix.
		sendTimeText.setText(formatDate(notice.CreateTime) + "发布");
		if (notice.user != null) {
		identityText.setText(notice.user.UserLabel);

		// A Vip value of 0 hides the verified icon; any other value shows it.
		if (notice.user.Vip == 0) {
			verifyIcon.setVisibility(View.GONE);
		} else {
			verifyIcon.setVisibility(View.VISIBLE);
		}
		// The certified badge shows only when the identity state equals the _3succeed constant.
		if(CommonDef.IdentityCertState._3succeed==notice.user.IdentityState){
			certBusinessLayout.setVisibility(View.VISIBLE);
		}else{
			certBusinessLayout.setVisibility(View.GONE);
		}
		
		// The placeholder drawable covers both an empty avatar URL and a failed load, and the
		// image is cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.empty_photo_y)
		.showImageOnFail(R.drawable.empty_photo_y).cacheInMemory(true)
		.cacheOnDisc(true).build();
		ImageLoader.getInstance().displayImage(notice.user.HeadImgSquare, avatarImage, options);
		}
		
		// A free-text PromisePay takes precedence. Otherwise day counts 0, 7, 14 and 30 map to
		// fixed labels, and any other count leaves the payment text unchanged.
		if (notice.PromisePay != null) {
			paymentText.setText(notice.PromisePay);
		} else {
			if (notice.PromisePayDays != null) {
				switch (notice.PromisePayDays) {
				case 0:
					paymentText.setText("当日结款");
					break;
				case 7:
					paymentText.setText("一周内结款");
					break;
				case 14:
					paymentText.setText("两周内结款");
					break;
				case 30:
					paymentText.setText("一个月内结款");
					break;
				}
			}
		}
	}

	 /**
     * 格式化时间
     */
    public static String formatTimeNodes(List<TimeNode> timeNodes) {
        // Greedily groups nodes in input order. A node joins the first group that holds a member
        // whose start and end are each within 24 hours of its own (inclusive, so exactly
        // 86,400,000 ms still matches) and whose start and end give the same "HH:mm" strings from
        // parseTime.
        List<ArrayList<TimeNode>> groupList = new ArrayList<ArrayList<TimeNode>>();
        for (TimeNode timeNode : timeNodes) {
            boolean findSuccess = false;
            for (ArrayList<TimeNode> arrayList : groupList) {
                for (TimeNode _node : arrayList) {
                    // Because a node only has to match one member, a chain of daily nodes joins
                    // one group even when the first and last are days apart.
                    if (timeNode.StartTime >= _node.StartTime - 1000 * 60 * 60 * 24
                            && timeNode.StartTime <= _node.StartTime + 1000 * 60 * 60 * 24
                            && timeNode.EndTime >= _node.EndTime - 1000 * 60 * 60 * 24
                            && timeNode.EndTime <= _node.EndTime + 1000 * 60 * 60 * 24 
                            && parseTime("HH:mm", timeNode.StartTime).equals(parseTime("HH:mm", _node.StartTime))
                            && parseTime("HH:mm", timeNode.EndTime).equals(parseTime("HH:mm", _node.EndTime))) {
                        arrayList.add(timeNode);
                        findSuccess = true;
                        break;
                    }
                }
                if (findSuccess)
                    break;
            }
            // A node matching no existing group starts a new one, so a group is never empty.
            if (!findSuccess) {
                ArrayList<TimeNode> timeNodeArrayList = new ArrayList<TimeNode>();
                timeNodeArrayList.add(timeNode);
                groupList.add(timeNodeArrayList);
            }
        }

        String resultText = "";
        for (ArrayList<TimeNode> arrayList : groupList) {
            // Groups are separated by newlines, and no newline comes before the first group.
            if (resultText.length() > 0) {
                resultText += "\n";
            }
            // 大于一天
            if (arrayList.size() > 1) {
                String firstYM = parseTime("M", arrayList.get(0).StartTime);
                String lastYM = parseTime("M", arrayList.get(arrayList.size() - 1).StartTime);
                // 是否在同月
                if (firstYM.equals(lastYM)) {
                    resultText += parseTime("M月d日", arrayList.get(0).StartTime) + "-"
                            + parseTime("d日", arrayList.get(arrayList.size() - 1).EndTime)
                            + " " + parseTime("HH:mm", arrayList.get(0).StartTime) + "-"
                            + parseTime("HH:mm", arrayList.get(arrayList.size() - 1).EndTime);
                } else {
                    resultText += parseTime("M月d日", arrayList.get(0).StartTime) + "-"
                            + parseTime("M月d日", arrayList.get(arrayList.size() - 1).EndTime)
                            + " " + parseTime("HH:mm", arrayList.get(0).StartTime) + "-"
                            + parseTime("HH:mm", arrayList.get(arrayList.size() - 1).EndTime);
                }
            } else {
                // A single-node group shows its date once with a start-to-end time range.
                resultText += parseTime("M月d日", arrayList.get(0).StartTime)
                        + " "
                        + parseTime("HH:mm", arrayList.get(0).StartTime)
                        + "-"
                        + parseTime("HH:mm", arrayList.get(0).EndTime);
            }
        }
        return resultText;
    }
    /**
     * 格式化旧的时间
     */
    public static String formatDate(Long timeStamp){
        if(timeStamp==null||timeStamp.toString().equals("")){
            return "";
        }
        Date date = new Date(timeStamp);
        // A new formatter is made on each call with the default locale and time zone; a null
        // timestamp returns "" before this point.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        String dateString = format.format(date);
        return dateString;
    }

    @SuppressLint("HandlerLeak")
    public class PhotoAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        List<PhotoNode> photoNodes;

        public PhotoAdapter(Context context,List<PhotoNode> photoNodes) {
            inflater = LayoutInflater.from(context);
            this.photoNodes = photoNodes;
        }

        @Override
        public int getCount() {
            return photoNodes.size();
        }

        @Override
        public Object getItem(int i){
            return photoNodes.get(i);
        }

        @Override
        public long getItemId(int i){
            // The item ID is simply the position.
            return i;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a new row only when there is no recycled view to reuse; a recycled
            // view brings its holder back through getTag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PhotoNode photoNode = photoNodes.get(position);
            // Cell width is 216/480 of dm.widthPixels using integer math, and the height is that
            // width divided by 4 then doubled. For 1080 pixels the width is 486 and the height is
            // 121 * 2 = 242.
            final int width = (dm.widthPixels * 216 / 480);
            //设置图片高度
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = width /4 * 2;
            holder.image.setLayoutParams(params);

            if (position == photoNodes.size()) {
            	holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.icon_addpic_unfocused));
                if (position == 4) {
                	holder.image.setVisibility(View.GONE);
                } else {
                	holder.image.setVisibility(View.GONE);
                }
            } else {
                // Loads the small-size URL into the cell; the full-size URLs live in imageUrls.
                ImageLoader.getInstance().displayImage(
                        photoNode.SmallUrl,
                        holder.image);
            }
            
            return convertView;
        }

        /**
         * Holds the one image view of a grid cell so that recycled views skip findViewById.
         */
        public class ViewHolder {
             public ImageView image;
        }
    }

}
