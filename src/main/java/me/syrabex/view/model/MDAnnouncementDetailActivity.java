/*
 * Shows the details of one notice, with its job, pay, schedule, photos and publisher, and lets the
 * viewer act on it. onCreate binds the views and wires clicks, then loadNotice either reuses the
 * notice cached in AppState when its NoticeID matches the intent's noticeId or requests it from
 * SyrabexApi. showNoticeDetail fills every field from the shared notice field and picks which
 * action buttons to show from the notice's State and the viewer's job EmployState. onClick then
 * routes taps to API calls, group chat or dialogs, and most of those paths read notice, so they
 * rely on it having been loaded first. The static formatTimeNodes and formatDate helpers build the
 * schedule and date text.
 */
package me.syrabex.view.model;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UserService;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.util.imageutil.ImagePagerActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.EditDialog;
import me.syrabex.widget.MessageDialog3;

/**
 * The activity is its own click listener for the header, operation and business views registered
 * in initViews. Dialog buttons use separate listener objects that are given this activity, and
 * sometimes the dialog or its input field.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class MDAnnouncementDetailActivity extends BaseActivity implements
		View.OnClickListener {
	// loadNotice sends message 1 here when the cached notice can be reused, instead of rendering
	// the notice inline.
	Handler handler = new AnnouncementHandler(this);
	// The notice being shown. It is null until it is loaded, and showNoticeDetail and most onClick
	// cases dereference it.
	Notice notice;

	// Holds the latest menu dialog; each tap on the menu button builds a new one.
	Dialog menuDialog;

	// Read from the intent extra "noticeId", and 0 when the extra is absent. onClick forwards it
	// unchanged to the evaluation screen.
	long noticeId;

	// title
	TextView backButton;
	ImageView menuButton;// 菜单
	TextView reportButton;// 菜单 举报

	TextView titleText;// 职位
	TextView typeText;// 类型
	TextView statusText;// 状态
	TextView addressText;// 地址
	LinearLayout businessLayout;// 转到商家页

	TextView finishText;// 完成状态
	TextView evaluateButton;// 评价
	TextView complainButton;// 投诉
	TextView cancelReasonButton;// 解聘理由
	TextView viewStatusText;

	// scroll Content
	TextView auditionText;// 面试
	TextView needPeopleText; // 需求人数
	TextView peopleCountText;// 报名人数
	TextView workTimeText;// 时间
	TextView contentText;// 内容
	TextView payText;// 结款时间
	TextView unitPriceText;// 单价时间
	TextView unitPriceLine;// 单价时间线
	TextView moneyText;// 工资
	TextView fundsRatioText;// 预付费标签
	TextView fundsRatioLine;// 预付费标签线

	// photo
	GridView photoGrid;
	PhotoAdapter photoAdapter;
	String pendingText;
	// URLs in the same order as photoNodes, so one grid position indexes both; rebuilt on every
	// showNoticeDetail call.
	String[] photoUrls;
	LinearLayout imageLayout;// 图片区域
	// Backing list handed to PhotoAdapter. showNoticeDetail clears it first, so repeated renders
	// do not pile up photos.
	List<Notice.PhotoNode> photoNodes = new ArrayList<Notice.PhotoNode>();

	// user
	ImageView avatarImage;
	TextView nameText;
	TextView sendTimeText;
	TextView identityText;
	ImageView verifyIcon;
	LinearLayout certLayout;

	// operation
	TextView btnGroupChat;// 群聊
	TextView enrollButton;// 我要报名
	TextView cancelButton;// 取消报名
	TextView quitButton;// 解聘
	RelativeLayout contactLayout;// 联系商家

	// click highlight
	private View.OnTouchListener touchListener = new TextHighlightTouchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before loadNotice, because showNoticeDetail, reached from loadNotice,
		// writes straight into the view fields it binds.
		this.setContentView(R.layout.md_announcement_detail);

		initViews();
		loadNotice();

	}

	private void loadNotice() {
		// A missing extra gives 0, which then goes through the same cache check and request as any
		// other ID.
		noticeId = getIntent().getLongExtra("noticeId", 0L);
		// 举报
		reportButton = (TextView) findViewById(R.id.btn_report);
		reportButton.setOnClickListener(new StartChatClickListener(this));
		// The AppState copy is used only when its NoticeID equals the requested ID. Otherwise a
		// notice left over from another screen would be displayed.
		if (AppState.getInstance().currentNotice != null
				&& AppState.getInstance().currentNotice.NoticeID.longValue() == noticeId) {
			notice = AppState.getInstance().currentNotice;
			handler.sendEmptyMessage(1);
		} else {
			// On a cache miss the detail is fetched. The callback is given this activity to
			// deliver the result.
			SyrabexApi.getInstance().getNoticeDetail(noticeId,
					new AnnouncementDetailCallback(this));
		}
	}

	// Binds every view field by resource ID and registers this activity as click listener.
	// onClick's switch only sees the IDs registered at the end of this method.
	private void initViews() {
		// 返回按钮
		backButton = (TextView) findViewById(R.id.btn_back);
		// 职位名称
		titleText = (TextView) findViewById(R.id.txt_title);
		// 工作类型
		typeText = (TextView) findViewById(R.id.txt_type);
		// 通告完成状态
		statusText = (TextView) findViewById(R.id.txt_status);
		// 通告地址
		addressText = (TextView) findViewById(R.id.txt_address);
		// 进入商家页面
		businessLayout = (LinearLayout) findViewById(R.id.lly_tobusiniss);

		finishText = (TextView) findViewById(R.id.txt_finish);
		// 评价商家
		evaluateButton = (TextView) findViewById(R.id.btn_pj);
		// 投诉订单
		complainButton = (TextView) findViewById(R.id.btn_ts);
		// 解聘理由
		cancelReasonButton = (TextView) findViewById(R.id.btn_jcly);
		// 群聊
		btnGroupChat = (TextView) findViewById(R.id.btn_pyq);
		viewStatusText = (TextView) findViewById(R.id.view_txt_status);
		ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// The null check lets a layout without scroll_view still load; when the view is present it
		// starts at the top.
		if (scrollView != null) {
			scrollView.scrollTo(0, 0);
		}

		// 弹出的菜单
		menuButton = (ImageView) findViewById(R.id.btn_menu);
		// 是否面试
		auditionText = (TextView) findViewById(R.id.txt_isAudition);
		// 需要人数
		needPeopleText = (TextView) findViewById(R.id.txt_needPeopleCount);
		// 报名人数
		peopleCountText = (TextView) findViewById(R.id.txt_PeopleCount);
		// 时间
		workTimeText = (TextView) findViewById(R.id.txt_workTime);
		// 通告内容
		contentText = (TextView) findViewById(R.id.txt_Content);
		// 结账方式时间
		payText = (TextView) findViewById(R.id.txt_endsection);

		// 通告用户头像
		avatarImage = (ImageView) findViewById(R.id.img_bn_Photo);
		/** 通告得用户姓名昵称 **/
		nameText = (TextView) findViewById(R.id.txt_bn_Name);
		// 发布的通告时间
		sendTimeText = (TextView) findViewById(R.id.txt_sendTime);
		// 通告用户标签
		identityText = (TextView) findViewById(R.id.txt_bn_identity);
		// VIP 标签图标
		verifyIcon = (ImageView) findViewById(R.id.verify_icon);
		// 实名认证
		certLayout = (LinearLayout) findViewById(R.id.lly_CertBusiness);

		// 按时计费的价格
		unitPriceText = (TextView) findViewById(R.id.txt_danjia_byDate);
		unitPriceLine = (TextView) findViewById(R.id.txt_danjia_byDate_line);
		// 预付费标签
		fundsRatioText = (TextView) findViewById(R.id.txt_showyfdj);
		fundsRatioLine = (TextView) findViewById(R.id.txt_showyfdj_line);

		// 报名按钮
		enrollButton = (TextView) findViewById(R.id.btn_bm);
		// 取消报名
		cancelButton = (TextView) findViewById(R.id.btn_qx);
		// 解聘
		quitButton = (TextView) findViewById(R.id.btn_jc);
		// 联系商家
		contactLayout = (RelativeLayout) findViewById(R.id.rlly_lxsj);
		moneyText = (TextView) findViewById(R.id.txt_danjia);

		// 相册显示view
		imageLayout = (LinearLayout) findViewById(R.id.lly_imageView);
		photoGrid = (GridView) findViewById(R.id.grid_View);
		// A transparent ColorDrawable replaces the grid's default selector, so taps on a photo
		// show no highlight.
		photoGrid.setSelector(new ColorDrawable(0));
		photoGrid
				.setOnItemClickListener(new AnnouncementItemClickListener(this));

		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		enrollButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
		quitButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
		complainButton.setOnClickListener(this);
		cancelReasonButton.setOnClickListener(this);
		btnGroupChat.setOnClickListener(this);

	}

	/** 相册 点击查看大图 **/
	void openImagePager(int position, String[] imageUrls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/** 点击弹出对话框 **/
	private void showMenuDialog() {

		Bundle bundle = new Bundle();

		// The bundle is empty, so ActionDialog receives no extra arguments.
		menuDialog = new ActionDialog(this, R.style.MyDialog, bundle);
		menuDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		menuDialog.show();
		// 点击其他地方取消dialog
		menuDialog.setCanceledOnTouchOutside(true);

		// 对话框的button
		Button takeCancelButton = (Button) menuDialog
				.findViewById(R.id.btn_take_cancel);
		Button takeCameraButton = (Button) menuDialog
				.findViewById(R.id.bt_Camera);
		Button takePhotoButton = (Button) menuDialog.findViewById(R.id.bt_Photo);
		// The call row and its divider are hidden, leaving two actions plus cancel.
		menuDialog.findViewById(R.id.bt_call).setVisibility(View.GONE);
		menuDialog.findViewById(R.id.txt_call_line).setVisibility(View.GONE);
		// The camera and photo buttons are relabelled as report (举报) and share (分享), so their IDs
		// no longer match their roles.
		takeCameraButton.setText("举报");
		takeCameraButton.setTextColor(Color.parseColor("#00a5c5"));
		takePhotoButton.setText("分享");
		takeCancelButton.setOnClickListener(new DismissPopupClickListener(this));
		takeCameraButton.setOnClickListener(new CancelAndDismissClickListener(
				this));
		takePhotoButton.setOnClickListener(new ShareAnnouncementClickListener(
				this));
	}

	/** 各种按钮的点击事件 **/
	@Override
	public void onClick(View v) {
		// Each case handles one ID registered in initViews. Except back and menu, the cases read
		// notice and assume it has been loaded.
		switch (v.getId()) {

		// 返回按钮关闭页面
		case R.id.btn_back:
			finish();
			break;

		// 点击弹出对话框
		case R.id.btn_menu:
			showMenuDialog();
			break;


		// 点击转到商家的页面
		case R.id.lly_tobusiniss:
			// Opens the publisher's business page using the notice user's UserID, with this
			// activity as the context.
			SyrabexApi.getInstance().loadBusinessDetail(notice.user.UserID.longValue(),
					MDAnnouncementDetailActivity.this);
			break;

		// 联系商家
		case R.id.rlly_lxsj:
			// When nobody is logged in, the tap does nothing and shows no prompt.
			if(null!=AppState.getInstance().currentUser)
				UserService.getInstance().addContact(notice.user.UserID.longValue(),new AddContactCallback(MDAnnouncementDetailActivity.this));
			break;

		case R.id.btn_bm:
			// Enrolment and cancellation both act on the first entry of notice.Jobs, not on the
			// job that showNoticeDetail picked for display.
			SyrabexApi.getInstance().requestJob(notice.Jobs.get(0).JobID.longValue(),
					new JobRequestCallback(MDAnnouncementDetailActivity.this));
			break;

		case R.id.btn_qx:
			SyrabexApi.getInstance()
					.cancelJob(notice.Jobs.get(0).JobID.longValue(),
							new CancelJobCallback(MDAnnouncementDetailActivity.this));
			break;

		case R.id.btn_jc:
			// The dismissal dialog stays open on outside touches, so it can only be closed through
			// its two buttons.
			final Dialog dialog = new EditDialog(this, R.style.MyDialog);
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);

			// 设置信息的编辑语言 解约理由最大字数
			final EditText editext = (EditText) dialog
					.findViewById(R.id.edit_message);
			editext.setHint("请输入解聘理由");
			// Limits the dismissal reason to 200 characters.
			InputFilter[] filters = { new InputFilter.LengthFilter(200) };
			editext.setFilters(filters);

			TextView title = (TextView) dialog.findViewById(R.id.alert_title);
			title.setText("解聘理由");
			final TextView yesText = (TextView) dialog
					.findViewById(R.id.alert_ok);
			// The OK listener receives the EditText and the dialog; the back listener receives
			// only the dialog.
			yesText.setOnClickListener(new CancelEmployClickListener(this,
					editext, dialog));

			TextView noText = (TextView) dialog.findViewById(R.id.alert_back);
			noText.setOnClickListener(new DialogDismissListener(this, dialog));

			yesText.setOnTouchListener(touchListener);
			noText.setOnTouchListener(touchListener);

			break;

		case R.id.btn_pj:
			Intent intent = new Intent();
			// The evaluation screen gets noticeId, not a job ID.
			intent.setClass(mContext, EvaluationBusinessActivity.class);
			intent.putExtra("noticeId", noticeId);
			startActivity(intent);
			break;

		case R.id.btn_jcly:

			// Shows the business's cancel reason from the first job, then marks the dismissal as
			// read in the same tap.
			AppUtils.showLoadingDialog(mContext, "解聘理由",
					notice.Jobs.get(0).CancelReason);
			// 查看即已读
			SyrabexApi.getInstance().readCancelEmploy(notice.Jobs.get(0).JobID,
					new ReadCancelEmployCallback(this));

			break;

		case R.id.btn_pyq:
			try {
				// The group ID is the NoticeID, so every viewer of one notice opens the same
				// group, named after the notice Title. The chat opens only while AppState reports
				// the server connected; otherwise a toast is shown.
				if (AppState.getInstance().serverConnected) {
					String chatGroupId = notice.NoticeID.toString();
					String chatGroupName = notice.Title;

					RongIM.getInstance().startGroupChat(mContext, chatGroupId,
							chatGroupName);
				} else {
					AppUtils.showToastWithDefault("", "服务器连接失败！");
				}

			} catch (Exception e) {
				// Any exception from the chat call is only printed; the tap then has no visible
				// effect.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/** 点击确认或取消对话框 **/
	void showConfirmDialog(String message, final String action) {
		// The action string goes to ConfirmActionClickListener together with the dialog. Title and
		// button texts are then fixed to prompt, OK and cancel labels. Outside touches do not
		// close the dialog.
		final Dialog dialog = new MessageDialog3(this, R.style.MyDialog, true,
				message);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);

		TextView yesText = (TextView) dialog.findViewById(R.id.alert_ok);
		TextView title = (TextView) dialog.findViewById(R.id.alert_title);
		yesText.setOnClickListener(new ConfirmActionClickListener(this, action,
				dialog));

		TextView noText = (TextView) dialog.findViewById(R.id.alert_back);
		title.setText("提示信息");
		yesText.setText("确定");
		noText.setText("取消");
		noText.setOnClickListener(new DialogCancelListener(this, dialog));
		yesText.setOnTouchListener(touchListener);
		noText.setOnTouchListener(touchListener);

	}

	/** 展示通告详情内容 **/
	final void showNoticeDetail() {
		// Cleared so that a second call, for example after a refresh, does not add the same photos
		// again.
		photoNodes.clear();

		// 全部隐藏,使用时在显示 根据状态显示不同的操作按钮
		contactLayout.setVisibility(View.GONE);
		enrollButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
		quitButton.setVisibility(View.GONE);
		evaluateButton.setVisibility(View.GONE);
		complainButton.setVisibility(View.GONE);
		cancelReasonButton.setVisibility(View.GONE);
		btnGroupChat.setVisibility(View.GONE);

		// 展示图片
		if (null != notice.PhotoNodes) {
			// The photo area is only made visible when there are photos; this method never hides
			// it.
			if (notice.PhotoNodes.size() > 0) {
				imageLayout.setVisibility(View.VISIBLE);
			}
			// Built in the same order as photoNodes, so grid position i maps to photoUrls[i].
			photoUrls = new String[notice.PhotoNodes.size()];
			for (int i = 0; i < notice.PhotoNodes.size(); ++i) {
				photoUrls[i] = notice.PhotoNodes.get(i).Url;
			}
			photoNodes.addAll(notice.PhotoNodes);
			photoAdapter = new PhotoAdapter(MDAnnouncementDetailActivity.this,
					photoNodes);
			photoGrid.setAdapter(photoAdapter);
		}

		// fundsRatio 标签显示
		if ((null != notice.FundsRatio && notice.FundsRatio > 0)
				|| (null != notice.OfflineRatio && notice.OfflineRatio > 0)) {
			fundsRatioText.setVisibility(View.VISIBLE);
			fundsRatioLine.setVisibility(View.VISIBLE);
		} else {
			fundsRatioText.setVisibility(View.GONE);
			fundsRatioLine.setVisibility(View.GONE);
		}

		// Chooses the job that reflects the viewer's involvement. Jobs with null EmployState are
		// skipped, the first stated job is taken, and any later job whose state starts with employ
		// or finish replaces it. For example, states null, request, employ, finish pick the finish
		// job, so the last such match wins.
		NoticeJob job = null;
		for (NoticeJob noticeJob : notice.Jobs) {
			if (noticeJob.EmployState == null) {
				continue;
			}
			if (job == null) {
				job = noticeJob;
			} else {
				if (noticeJob.EmployState.toString()
						.startsWith("employ")
						|| noticeJob.EmployState.toString().startsWith(
								"finish")) {
					job = noticeJob;
				}
			}
		}
		// With no stated job at all, the first job is used. The button logic below then takes its
		// null-EmployState paths.
		if (job == null)
			job = notice.Jobs.get(0);
		if (job != null) {

			// Builds the people text. For example, Sex "female", JobNumber 3 and Height_min 165
			// give "女,3人,身高165cm以上"; with Height_min null or 0 it is "女,3人".
			String peopleString = "";
			if (job.Sex != null) {
				if (job.Sex.equals("female"))
					peopleString = "女,";
				else if (job.Sex.equals("male"))
					peopleString = "男,";
			}
			if (job.JobNumber != null) {
				if (job.Height_min != null && job.Height_min > 0)
					peopleString += job.JobNumber + "人," + "身高"
							+ job.Height_min + "cm以上";
				else
					peopleString += job.JobNumber + "人";
			}
			needPeopleText.setText(peopleString);

			// 投递人数
			if (notice.RequestNum != null)
				peopleCountText.setText(notice.RequestNum + "");

			// Prices are hidden only from a business user viewing another business's notice. The
			// publisher, other roles and logged-out viewers all see them.
			if (job.JobMoney != null) {
				// 是否有登录用户
				if (null != AppState.getInstance().currentUser) {
					// 当前角色是商家,设置商家的可见
					if (AppState.getInstance().currentUser.Role
							.equals("business")) {
						if (AppState.getInstance().currentUser.UserID.longValue() == notice.UserRef
								.longValue()) {

							// UnitNum null or 0 skips the unit price. Otherwise UnitPrice is
							// divided by 100 as a float, for example 15050 to 150.5, before
							// formatDecimal. UnitDes selects the per-day or per-hour label, and
							// any other unit leaves the unit price views untouched.
							if (job.UnitNum != null && job.UnitNum != 0) {
								// 需要单独设置结算价格的小数位,防止除法丢失
								if (job.UnitDes.equals("元/人/天")) {
									unitPriceText.setVisibility(View.VISIBLE);
									unitPriceLine.setVisibility(View.VISIBLE);
									unitPriceText
											.setText(Html
													.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
															+ AppUtils
																	.formatDecimal(((float) job.UnitPrice / (float) 100))
															+ "</big ><small  >元</small >"));
								}
								if (job.UnitDes.equals("元/人/小时")
										|| job.UnitDes.equals("元/人/时")) {
									unitPriceText.setVisibility(View.VISIBLE);
									unitPriceLine.setVisibility(View.VISIBLE);
									unitPriceText
											.setText(Html
													.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
															+ AppUtils
																	.formatDecimal(((float) job.UnitPrice / (float) 100))
															+ "</big ><small  >元</small >"));
								}

							}

							// JobMoney / 100 is put in the large span followed by a per-person
							// unit.
							moneyText.setText(Html
									.fromHtml("<big  style='font-size:20px'>"
											+ job.JobMoney
											/ 100
											+ "</big ><small  >元/人</small >"));

						} else {
							// A business viewing another business's notice sees neither the unit
							// price nor the total.
							unitPriceText.setVisibility(View.GONE);
							unitPriceLine.setVisibility(View.GONE);
							moneyText.setText("");
						}

					} else {
						// Non-business roles get the same unit price rules as the publisher.
						if (job.UnitNum != null && job.UnitNum != 0) {
							// 需要单独设置结算价格的小数位,防止除法丢失
							if (job.UnitDes.equals("元/人/天")) {
								unitPriceText.setVisibility(View.VISIBLE);
								unitPriceLine.setVisibility(View.VISIBLE);
								unitPriceText
										.setText(Html
												.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
														+ AppUtils
																.formatDecimal(((float) job.UnitPrice / (float) 100))
														+ "</big ><small  >元</small >"));
							}
							if (job.UnitDes.equals("元/人/小时")
									|| job.UnitDes.equals("元/人/时")) {
								unitPriceText.setVisibility(View.VISIBLE);
								unitPriceLine.setVisibility(View.VISIBLE);
								unitPriceText
										.setText(Html
												.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
														+ AppUtils
																.formatDecimal(((float) job.UnitPrice / (float) 100))
														+ "</big ><small  >元</small >"));
							}
						}

						moneyText.setText(Html
								.fromHtml("<big  style='font-size:20px'>"
										+ job.JobMoney
										/ 100
										+ "</big ><small  >元/人</small >"));
					}
				} else {
					// Logged-out viewers get the same unit price rules.
					if (job.UnitNum != null && job.UnitNum != 0) {
						// 需要单独设置结算价格的小数位,防止除法丢失
						if (job.UnitDes.equals("元/人/天")) {
							unitPriceText.setVisibility(View.VISIBLE);
							unitPriceLine.setVisibility(View.VISIBLE);
							unitPriceText
									.setText(Html
											.fromHtml("<small  >每人每天</small ><big  style='font-size:20px'>"
													+ AppUtils
															.formatDecimal(((float) job.UnitPrice / (float) 100))
													+ "</big ><small  >元</small >"));
						}
						if (job.UnitDes.equals("元/人/小时")
								|| job.UnitDes.equals("元/人/时")) {
							unitPriceText.setVisibility(View.VISIBLE);
							unitPriceLine.setVisibility(View.VISIBLE);
							unitPriceText
									.setText(Html
											.fromHtml("<small  >每人每小时</small ><big  style='font-size:20px'>"
													+ AppUtils
															.formatDecimal(((float) job.UnitPrice / (float) 100))
													+ "</big ><small  >元</small >"));
						}

					}

					// Here the total goes through a float division and formatDecimal; for example,
					// 12345 becomes 123.45.
					moneyText.setText(Html
							.fromHtml("<big  style='font-size:20px'>"
									+ AppUtils.formatDecimal(job.JobMoney / 100f)
									+ "</big ><small  >元/人</small >"));
				}
			}

			// 通告处于招聘状态
			if (notice.State.toString().equals("employ")) {
				menuButton.setVisibility(View.VISIBLE);
				reportButton.setVisibility(View.GONE);
				if (job.EmployState != null) {
					// Each of these states lets the viewer enrol again, and the business can still
					// be contacted.
					if (job.EmployState.toString().equals("invite")
							|| job.EmployState.toString().equals("refuse_invite")
							|| job.EmployState.toString().equals("cancel_request")
							|| job.EmployState.toString().equals("refuse_employ")
							|| job.EmployState.toString().equals("cancel_employ")) {
						contactLayout.setVisibility(View.VISIBLE);
						enrollButton.setVisibility(View.VISIBLE);
					} else if (job.EmployState.toString().equals(
							"cancel_employ_by_model")) {
						contactLayout.setVisibility(View.VISIBLE);
						enrollButton.setVisibility(View.VISIBLE);
					} else if (job.EmployState.toString().equals("request")) {
						// A pending request or accepted invitation can be withdrawn with the
						// cancel button.
						contactLayout.setVisibility(View.VISIBLE);
						cancelButton.setVisibility(View.VISIBLE);
					} else if (job.EmployState.toString().equals(
							"request_invite")) {
						contactLayout.setVisibility(View.VISIBLE);
						cancelButton.setVisibility(View.VISIBLE);
					} else if (job.EmployState.toString().startsWith(
							"employ")) {
						// Hired viewers get group chat, contact and quit. Because startsWith is
						// used, every state beginning with employ lands here.
						btnGroupChat.setVisibility(View.VISIBLE);
						contactLayout.setVisibility(View.VISIBLE);
						quitButton.setVisibility(View.VISIBLE);
					} else if (job.EmployState.toString().equals(
							"cancel_employ_by_business")) {
						// Dismissed by the business: only contact and the button that shows the
						// dismissal reason.
						contactLayout.setVisibility(View.VISIBLE);
						cancelReasonButton.setVisibility(View.VISIBLE);
					} else {
						contactLayout.setVisibility(View.VISIBLE);
					}

				} else {
					// No job carries an EmployState, so the viewer has not taken part yet and may
					// enrol.
					contactLayout.setVisibility(View.VISIBLE);
					enrollButton.setVisibility(View.VISIBLE);
				}
			} else if (notice.State.toString().equals("working")) {

				// Group chat is shown first and then hidden again unless the viewer was hired or
				// finished.
				btnGroupChat.setVisibility(View.VISIBLE);
				if (job != null && job.EmployState != null) {
					if (job.EmployState.toString().startsWith("employ")
							|| job.EmployState.toString().startsWith("finish")) {
						contactLayout.setVisibility(View.VISIBLE);
						// 群聊
						btnGroupChat.setVisibility(View.VISIBLE);
					} else {
						contactLayout.setVisibility(View.GONE);
						btnGroupChat.setVisibility(View.GONE);
					}

				} else {
					btnGroupChat.setVisibility(View.GONE);
					contactLayout.setVisibility(View.GONE);
					enrollButton.setVisibility(View.GONE);
				}
			} else if (notice.State.toString().equals("wait_pay")
					|| notice.State.toString().equals("pay_offline")
					|| notice.State.toString().equals("pay_later")) {

				// In the payment states hired or finished viewers can evaluate. Group chat stays
				// only for states beginning with employ.
				if (job != null && job.EmployState != null) {
					if (job.EmployState.toString().startsWith("employ"))
						btnGroupChat.setVisibility(View.VISIBLE);
					if (job.EmployState.toString().startsWith("employ")
							|| job.EmployState.toString().startsWith("finish")) {
						// The reminder appears only while notice.modelEvaluate is null; the
						// evaluate button shows either way.
						if (notice.modelEvaluate == null) {
							finishText.setText("    该通告已结束，请记得评价商家哦");
							finishText.setVisibility(View.VISIBLE);
						}
						evaluateButton.setVisibility(View.VISIBLE);
					}
				} else {
					btnGroupChat.setVisibility(View.GONE);
					contactLayout.setVisibility(View.GONE);
					enrollButton.setVisibility(View.GONE);
				}
			} else if (notice.State.toString().equals("finish")) {
				// Closed notices never show group chat. Hired or finished viewers keep the
				// evaluate button.
				btnGroupChat.setVisibility(View.GONE);
				if (job != null && job.EmployState != null) {
					if (job.EmployState.toString().startsWith("employ")
							|| job.EmployState.toString().startsWith("finish")) {
						if (notice.modelEvaluate == null) {
							finishText.setText("    该通告已关闭，您可以查看评价      ");
							finishText.setVisibility(View.VISIBLE);
						}
						evaluateButton.setVisibility(View.VISIBLE);
					}
				} else {
					contactLayout.setVisibility(View.GONE);
					enrollButton.setVisibility(View.GONE);
				}
			}
		}

		titleText.setText(notice.Title);
		// Shows Type, followed by "-" and SubType when SubType is present.
		typeText.setText(notice.Type
				+ (notice.SubType != null ? "-" + notice.SubType : ""));
		if (notice.City != null) {
			String city = notice.City;
			String town = notice.Town;
			// The address line is the city alone, or "city-Address" when Address is non-empty.
			// Nothing is set when City is null.
			if (notice.Address != null && !notice.Address.equals(""))
				addressText.setText(city + "-" + notice.Address);
			else
				addressText.setText(city);
		}
		statusText.setText(AppUtils.getNoticeDetailText(notice));
		String auditionString = "无需面试";

		// The default text means no interview. A positive NeedInterval requires one, and a
		// positive TrafficMoney is shown divided by 100, so 2000 becomes "20元".
		if (notice.NeedInterval != null && notice.NeedInterval > 0) {

			if (notice.TrafficMoney != null && notice.TrafficMoney > 0)
				auditionString = "需面试,交通费" + notice.TrafficMoney / 100 + "元";
			else
				auditionString = "需面试";
		}
		auditionText.setText(auditionString);

		contentText.setText(notice.Content);
		// The grouped time nodes are preferred, in dark text. Otherwise the StartTime to EndTime
		// range is shown through formatDate.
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
		// A null CreateTime gives an empty date, so only the "发布" suffix is shown.
		sendTimeText.setText(formatDate(notice.CreateTime)
				+ "发布");
		if (notice.user != null) {
			identityText.setText(notice.user.UserLabel);
			// Vip 0 hides the badge; any other value shows it.
			if (notice.user.Vip == 0) {
				verifyIcon.setVisibility(View.GONE);
			} else {
				verifyIcon.setVisibility(View.VISIBLE);
			}
			// 如果是已经实名认证的商家,就显示出来
			if (CommonDef.IdentityCertState._3succeed == notice.user.IdentityState) {
				certLayout.setVisibility(View.VISIBLE);
			} else {
				certLayout.setVisibility(View.GONE);
			}
		}

		// A null avatar URL or a failed load shows the placeholder drawable. Loaded images are
		// cached in memory and on disc.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty_photo_y)
				.showImageOnFail(R.drawable.empty_photo_y)
				.cacheInMemory(true).cacheOnDisc(true).build();

		// 加载图片
		if (notice.user != null)
			ImageLoader.getInstance().displayImage(notice.user.HeadImgSquare,
					avatarImage, options);
		// Free-text PromisePay takes precedence over PromisePayDays.
		if (notice.PromisePay != null)
			payText.setText("结款方式：" + notice.PromisePay);
		else if (notice.PromisePayDays != null) {
			// Only 0, 7, 14 and 30 days have a text. Any other value leaves payText as it was.
			switch (notice.PromisePayDays) {
			case 0:
				payText.setText("当日结款");
				break;
			case 7:
				payText.setText("一周内结款");
				break;
			case 14:
				payText.setText("两周内结款");
				break;
			case 30:
				payText.setText("一个月内结款");
				break;
			}
		}

	}

	// Merges a schedule of time nodes into lines of text and returns them joined by newlines; an
	// empty list gives "". The caller only passes a non-null list. Groups and nodes stay in input
	// order.
	public static String formatTimeNodes(List<Notice.TimeNode> timeNodes) {
		List<List<Notice.TimeNode>> timenodeGroups = null;
		List<Notice.TimeNode> timeGroup = null;
		// 分组时间
		timenodeGroups = new ArrayList<List<Notice.TimeNode>>();
		for (Notice.TimeNode timeNode : timeNodes) {

			boolean find = false;
			// A node joins the first group that holds any member whose start and end are both
			// within 24 hours (86,400,000 ms) of its own and whose HH:mm start and end strings
			// match. Because every member is compared, daily 09:00-18:00 nodes chain into one
			// group even when the first and last are many days apart.
			for (List<Notice.TimeNode> group : timenodeGroups) {
				for (Notice.TimeNode first : group) {

					// 根据时间节点进行分组
					if (timeNode.StartTime >= first.StartTime - 24 * 3600 * 1000
							&& timeNode.StartTime <= first.StartTime + 24 * 3600
							* 1000
							&& timeNode.EndTime >= first.EndTime - 24 * 3600 * 1000
							&& timeNode.EndTime <= first.EndTime + 24 * 3600
							* 1000
							&& parseTime("HH:mm", timeNode.StartTime)
									.equals(parseTime("HH:mm",
											first.StartTime))
							&& parseTime("HH:mm", timeNode.EndTime)
									.equals(parseTime("HH:mm",
											first.EndTime))) {
						group.add(timeNode);
						find = true;
						break;
					}
				}
				if (find) {
					break;
				}
			}
			// A node that matches no group starts a new one.
			if (!find) {
				timeGroup = new ArrayList<Notice.TimeNode>();
				timeGroup.add(timeNode);
				timenodeGroups.add(timeGroup);
			}
		}

		String timeString = "";
		for (List<Notice.TimeNode> timeNodeGroup : timenodeGroups) {
			// Groups after the first are separated by a newline.
			if (timeString.length() > 0) {
				timeString += "\n";
			}

			if (timeNodeGroup.size() > 1) {
				// When the first and last start share the same M value, the second date drops the
				// month: "M月d日-d日 HH:mm-HH:mm". Otherwise both dates carry the month.
				if (parseTime("M", timeNodeGroup.get(0).StartTime)
						.equals(parseTime(
								"M",
								timeNodeGroup.get(timeNodeGroup.size() - 1).StartTime))) {
					// The time range uses the first node's start time and the last node's end
					// time.
					timeString += parseTime(
							"M月d日",
							timeNodeGroup.get(0).StartTime)
							+ "-"
							+ parseTime(
									"d日",
									timeNodeGroup
											.get(timeNodeGroup.size() - 1).EndTime)
							+ " "
							+ parseTime(
									"HH:mm",
									timeNodeGroup
											.get(0).StartTime)
							+ "-"
							+ parseTime(
									"HH:mm",
									timeNodeGroup
											.get(timeNodeGroup
													.size() - 1).EndTime);
				} else {
					timeString += parseTime(
							"M月d日",
							timeNodeGroup.get(0).StartTime)
							+ "-"
							+ parseTime(
									"M月d日",
									timeNodeGroup
											.get(timeNodeGroup.size() - 1).EndTime)
							+ " "
							+ parseTime(
									"HH:mm",
									timeNodeGroup
											.get(0).StartTime)
							+ "-"
							+ parseTime(
									"HH:mm",
									timeNodeGroup
											.get(timeNodeGroup
													.size() - 1).EndTime);
				}
			} else {
				// A single node gives "M月d日 HH:mm-HH:mm".
				timeString += parseTime(
						"M月d日",
						timeNodeGroup.get(0).StartTime)
						+ " "
						+ parseTime(
								"HH:mm",
								timeNodeGroup.get(0).StartTime)
						+ "-"
						+ parseTime("HH:mm",
								timeNodeGroup.get(0).EndTime);

			}
		}
		return timeString;
	}

	/** 发布的时间的默认样式 **/
	public static String formatDate(Long time) {
		// 如果time为空,就返回空字符串
		String date = "";

		// A null time yields an empty string, so callers can concatenate the result directly.
		if (time == null || time.toString().equals("")) {
			return date;
		}

		// The time is read as epoch milliseconds and formatted with the default locale and time
		// zone.
		Date time2 = new Date(time);

		// 格式化时间
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年M月d日");
		date = format2.format(time2);

		return date;
	}

	// Grid adapter over the photo list it is given. Each cell shows one thumbnail with a height
	// computed from the screen width.
	@SuppressLint("HandlerLeak")
	public class PhotoAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		List<Notice.PhotoNode> photos;

		public PhotoAdapter(Context context, List<Notice.PhotoNode> photos) {
			inflater = LayoutInflater.from(context);
			this.photos = photos;
		}

		@Override
		public int getCount() {
			// The count is the list size, so positions run from 0 to size - 1.
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled cells through the ViewHolder tag. A new cell is inflated and tagged
			// only when convertView is null.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Notice.PhotoNode photoNode = photos.get(position);

			// Height comes from the widthPixels value read from dm. For example, 1080 gives
			// 1080*216/480 = 486, and then 486/4*2 = 242; the integer division by 4 happens first.
			int width = dm.widthPixels * 216 / 480;

			ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
			layoutParams.height = width / 4 * 2;
			holder.imageView.setLayoutParams(layoutParams);

			if (position == photos.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_addpic_unfocused));
				if (position == 4) {
					holder.imageView.setVisibility(View.GONE);
				}
				holder.imageView.setVisibility(View.GONE);
			} else {
				// Grid cells load the SmallUrl thumbnail, while the pager uses the full Url values
				// in photoUrls.
				ImageLoader.getInstance().displayImage(photoNode.SmallUrl, holder.imageView);
			}

			return convertView;
		}

		/**
		 * Caches the cell's ImageView so recycled cells skip findViewById.
		 */
		public class ViewHolder {
			public ImageView imageView;
		}

	}

}
