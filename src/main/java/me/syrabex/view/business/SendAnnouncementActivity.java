/*
 * Runs a three-step form that creates or edits a Notice holding one NoticeJob. Step one takes the
 * type, sex, head count, pay and height, step two the dates, times and city, and step three the
 * title, description, payment terms and photos, after which a preview screen opens. Next and Back
 * move a step counter and swap the visible scroll panes, and every forward move checks the input
 * and copies it into the notice. Pickers are started for a result and hand back their choices
 * through onActivityResult and through public static fields. buildTimeNodes turns the chosen times
 * into TimeNode intervals, and refreshTimeSlots reverses that when a saved notice is reopened.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.util.AppUtils;
import me.syrabex.view.AnnouncementTimeActivity;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.SelectCityActivity;
import me.syrabex.view.SetDateTimeActivity;
import me.syrabex.view.guest.ImageUtils;
import me.syrabex.view.guest.PhotoSelectionUtil;
import me.syrabex.widget.ActionDialog;
import me.syrabex.widget.ConfirmDialog;
import me.syrabex.widget.StepIndicatorView;

/**
 * The screen's state is held here: the draft and the picker results are static, while the current
 * step, the pricing mode and the view references are per instance and are filled in by initViews.
 */
@SuppressLint({ "ResourceAsColor", "SimpleDateFormat" })
public class SendAnnouncementActivity extends BaseActivity implements
		View.OnClickListener {
	// This is the notice being edited. It is static, so it outlives this instance and other
	// classes can reach it, and initNotice sets it again on each onCreate.
	public static Notice currentNotice = null;
	// Always holds currentNotice.Jobs.get(0), and the form reads and writes only this first job.
	NoticeJob currentJob;
	public static SendAnnouncementActivity instance = null;

	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightIn;
	Animation slideRightOut;

	// Holds the selected dates as local-midnight millis. sortData sorts this list in place.
	// initNotice clears it, together with timeSlots and the pending times, on every onCreate so
	// that picks from an earlier session do not carry over.
	public static List<Long> selectedDates = new ArrayList<Long>();
	// Holds the per-date time segments: each ItemInfo has the date millis as id, the start "HH:mm"
	// as name and the end "HH:mm" as value. When the list is not empty, segments take the place of
	// the single start/end pair.
	public static List<ItemInfo> timeSlots = new ArrayList<ItemInfo>();
	// The single start and end times apply to all dates when timeSlots is empty, and they are
	// shown in the time fields after requests 555 and 666 return.
	public static String pendingStartTime;
	public static String pendingEndTime;
	LinearLayout rootLayout;
	LinearLayout typeLayout;
	LinearLayout moneyLayout;
	RelativeLayout classifierPopup;
	ScrollView modelScroll;
	ScrollView timeScroll;
	ScrollView requirementScroll;
	LinearLayout locationContainer;

	LinearLayout modelBody;
	LinearLayout rootLayoutUnused;
	LinearLayout locationBody;

	TextView backButton;
	TextView nextButton;
	TextView demandText;
	TextView timeTabText;
	TextView descTabText;
	TextView titleText;

	// The current form step, from 1 to 3. Next raises it before checking the input and lowers it
	// again when a check fails.
	int step;
	CitysConfig cityConfig;

	// True only on step 1, where Back leaves the screen through handleBack instead of going to an
	// earlier step.
	private boolean atFirstStep = true;
	// Set when step 3 is reached. From then on, Next runs the final checks and opens the preview
	// instead of moving forward.
	private boolean onPreview = false;

	TextView selectTypeText;

	EditText peopleCountEdit;
	EditText moneyEdit;
	EditText heightEdit;
	EditText trafficMoneyEdit;
	EditText addressEdit;
	EditText titleEdit;
	EditText contentEdit;

	TextView detailAddressLabel;
	TextView countText;
	Button quickContactButton;

	TextView manButton;
	TextView womanButton;
	TextView cashButton;
	TextView negotiableButton;

	LinearLayout paymentLayout;
	LinearLayout classifierLayout;
	LinearLayout timeLayout;
	TextView unitText0;
	TextView unitText1;
	TextView durationLabel;
	TextView durationUnitText;
	EditText durationEdit;
	// Pricing mode: 0 is per person, 1 per person per day, 2 per person per hour. Modes 1 and 2
	// multiply the price by the duration field.
	int unitType;
	private GridView photoGrid;
	PhotoAdapter photoAdapter;
	private Uri photoUri;
	TextView dateText;
	TextView startTimeText;
	TextView endTimeText;
	TextView addressText;
	TextView segmentText;
	ImageView segmentImage;
	ImageView showMoneyImage;
	LinearLayout timeView;
	LinearLayout dateLayout;
	LinearLayout addressLayout;

	// Stays true only while the job had no JobMoney and the price field has not yet been unlocked.
	// The first tap on the unit label clears it.
	boolean moneyEditable = true;
	// Mirrors currentNotice.NeedInterval == 1. When true, the extra money row is shown and its
	// value is stored as TrafficMoney.
	boolean needInterval = false;
	int contentMaxLength = 2000;
	// True when the notice arrived in the "notice" intent extra. Such a notice is never stored as
	// the local draft, and Back simply finishes.
	boolean fromExisting = false;

	Handler classifierHandler = new SendAnnouncementHandler(this);
	View.OnClickListener radioListener = new UnitRadioClickListener(this);
	private TextWatcher contentWatcher = new ContentTextWatcher(this);

	// Resets the shared picker state and then picks the notice to edit: the serialized "notice"
	// extra if there is one, otherwise the stored draft. A notice without jobs gets a new list
	// holding one new NoticeJob, so currentJob is set on both paths.
	private void initNotice() {
		selectedDates.clear();
		timeSlots.clear();
		pendingStartTime = null;
		pendingEndTime = null;
		Serializable obj = this.getIntent().getSerializableExtra("notice");
		if (obj != null) {
			currentNotice = (Notice) obj;
			fromExisting = true;
		} else {
			currentNotice = AppState.instance.lastEditNotice;
		}

		if (currentNotice.Jobs == null) {
			currentNotice.Jobs = new ArrayList<NoticeJob>();
			currentJob = new NoticeJob();
			currentNotice.Jobs.add(currentJob);
		} else {
			currentJob = currentNotice.Jobs.get(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.send_announcement);

		// Order matters here. initNotice must run before initViews, which reads
		// currentNotice.SubType and currentJob.JobMoney. fillFromNotice must run last because it
		// writes into the views that initViews finds.
		instance = this;
		initNotice();
		step = 1;
		initViews();
		loadCity();
		fillFromNotice();

	}

	private void loadCity() {
		cityConfig = AppState.getInstance().citysConfig;

	}

	// Finds every view and makes this activity their click listener. It also sets a default
	// pricing mode, resets the shared photo-selection state, and fills the grid with the notice's
	// photos.
	private void initViews() {
		slideLeftIn = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_right_out);

		backButton = (TextView) findViewById(R.id.btn_back);
		nextButton = (TextView) findViewById(R.id.btn_Next);
		detailAddressLabel = (TextView) findViewById(R.id.txt_address);
		String htmlText = "详细地址" + "<font color=" + "#ff4d4d" + "> (选填)"
				+ "</font>";
		detailAddressLabel.setText(Html.fromHtml(htmlText));

		rootLayout = (LinearLayout) findViewById(R.id.root);
		typeLayout = (LinearLayout) findViewById(R.id.lly_tgType);
		moneyLayout = (LinearLayout) findViewById(R.id.lly_money);
		quickContactButton = (Button) findViewById(R.id.btn_lxkf);
		demandText = (TextView) findViewById(R.id.txt_xq);
		timeTabText = (TextView) findViewById(R.id.txt_sj);
		descTabText = (TextView) findViewById(R.id.txt_sm);
		titleText = (TextView) findViewById(R.id.work_title);

		manButton = (TextView) findViewById(R.id.btn_sex_man);
		womanButton = (TextView) findViewById(R.id.btn_sex_woman);
		cashButton = (TextView) findViewById(R.id.btn_xj);
		negotiableButton = (TextView) findViewById(R.id.btn_my);
		paymentLayout = (LinearLayout) findViewById(R.id.ll_jiekuan);

		selectTypeText = (TextView) findViewById(R.id.txt_selectType);
		selectTypeText.setText(currentNotice.SubType);
		peopleCountEdit = (EditText) findViewById(R.id.edt_peopleCount);
		moneyEdit = (EditText) findViewById(R.id.edit_money);
		// When the job has no JobMoney, the price field starts out unfocusable by touch, and a tap
		// on the unit label unlocks it later. When JobMoney exists, the field stays focusable and
		// moneyEditable is cleared so that the unlock step is skipped.
		if (currentJob.JobMoney == null) {
			moneyEdit.setFocusableInTouchMode(false);
		} else {
			moneyEditable = false;
		}

		moneyEdit.setOnClickListener(new EditFocusClickListener(this));
		moneyEdit.setOnFocusChangeListener(new PriceFocusChangeListener(this));
		classifierLayout = (LinearLayout) findViewById(R.id.ll_classifier);
		classifierLayout.setOnClickListener(this);
		classifierPopup = (RelativeLayout) findViewById(R.id.pop_annc_classfier);
		classifierPopup.setOnClickListener(this);
		unitText0 = (TextView) findViewById(R.id.tv_money_classifier0);
		unitText0.setOnClickListener(this);
		unitText1 = (TextView) findViewById(R.id.tv_money_classifier1);
		unitText1.setOnClickListener(this);
		unitText0.post(new TextLineCountChecker(this));
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		durationEdit = (EditText) findViewById(R.id.edit_time);
		durationLabel = (TextView) findViewById(R.id.tv_time_lable);
		durationUnitText = (TextView) findViewById(R.id.tv_time_right);
		durationUnitText.setOnClickListener(this);
		// Sets the default unit state. fillFromNotice later checks the radio button and sets the
		// labels that match currentJob.UnitDes, or uses mode 1 when no description is stored.
		RadioButton priceMode0 = (RadioButton) findViewById(R.id.pop_radio_0);
		priceMode0.setText(Html.fromHtml("元/人: "
				+ "<font color=#ff488b>通告完成后</font>" + "付给每人的报酬"));
		priceMode0.setOnClickListener(radioListener);
		priceMode0.setChecked(true);
		unitType = 1;
		findViewById(R.id.line_time).setVisibility(View.VISIBLE);
		timeLayout.setVisibility(View.VISIBLE);
		unitText0.setText("元/人/天");

		RadioButton priceMode1 = (RadioButton) findViewById(R.id.pop_radio_1);
		priceMode1.setText(Html.fromHtml("元/人/天: " + "按<font color=#ff488b>工作天数</font>"
				+ "计算报酬"));
		priceMode1.setOnClickListener(radioListener);

		RadioButton priceMode2 = (RadioButton) findViewById(R.id.pop_radio_2);
		priceMode2.setText(Html.fromHtml("元/人/小时: " + "按<font color=#ff488b>工作小时数</font>"
				+ "计算报酬"));
		priceMode2.setOnClickListener(radioListener);

		heightEdit = (EditText) findViewById(R.id.edit_Heights);
		trafficMoneyEdit = (EditText) findViewById(R.id.edt_ms_money);
		addressEdit = (EditText) findViewById(R.id.edit_address);
		titleEdit = (EditText) findViewById(R.id.edit_title);
		contentEdit = (EditText) findViewById(R.id.edit_shuoming);
		showMoneyImage = (ImageView) findViewById(R.id.img_isShowMoney);

		modelScroll = (ScrollView) findViewById(R.id.modelxq_scrollview);
		timeScroll = (ScrollView) findViewById(R.id.scroll_tgsj);
		locationContainer = (LinearLayout) findViewById(R.id.scroll_tgmd);
		requirementScroll = (ScrollView) findViewById(R.id.scroll_tgyq);
		dateLayout = (LinearLayout) findViewById(R.id.lly_tg_Date);
		dateText = (TextView) findViewById(R.id.txt_Date);
		startTimeText = (TextView) findViewById(R.id.txt_startTime);
		endTimeText = (TextView) findViewById(R.id.txt_endTime);
		addressLayout = (LinearLayout) findViewById(R.id.lly_tgAddress);
		addressText = (TextView) findViewById(R.id.txt_Address);

		modelBody = (LinearLayout) findViewById(R.id.lly_model_body);
		rootLayoutUnused = (LinearLayout) findViewById(R.id.lly_tgsj_body);
		locationBody = (LinearLayout) findViewById(R.id.lly_tgmdbody);

		timeView = (LinearLayout) findViewById(R.id.lly_Timeview);
		segmentText = (TextView) findViewById(R.id.txt_sjduan);
		segmentImage = (ImageView) findViewById(R.id.img_sjduan);

		countText = (TextView) findViewById(R.id.text_count);

		contentEdit.addTextChangedListener(contentWatcher);

		// The step indicator is built for the current step and is rebuilt, not updated, whenever
		// the step changes. Its minimum size of 80 by 300 dp is converted to pixels with the
		// screen density.
		StepIndicatorView stepIndicator = new StepIndicatorView(this, step);
		stepIndicator.setMinimumHeight((int) (dm.density * 80));
		stepIndicator.setMinimumWidth((int) (dm.density * 300));
		stepIndicator.invalidate();
		rootLayout.addView(stepIndicator);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		cashButton.setOnClickListener(this);
		paymentLayout.setOnClickListener(this);
		negotiableButton.setOnClickListener(this);

		typeLayout.setOnClickListener(this);
		showMoneyImage.setOnClickListener(this);
		modelBody.setOnClickListener(this);
		rootLayoutUnused.setOnClickListener(this);
		locationBody.setOnClickListener(this);

		dateLayout.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		segmentText.setOnClickListener(this);

		addressLayout.setOnClickListener(this);
		quickContactButton.setOnClickListener(this);

		// Photo selection lives in static fields of ImageUtils and PhotoSelectionUtil. It is
		// cleared here and capped at four before the notice's saved photo paths are added.
		ImageUtils.cropMode = 1;
		ImageUtils.bitmaps.clear();
		ImageUtils.selectedPaths.clear();
		ImageUtils.pickedCount = 0;
		ImageUtils.maxSelect = 4;
		PhotoSelectionUtil.reset();
		PhotoSelectionUtil.clear();

		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		if (currentNotice.Photos != null && currentNotice.Photos.size() > 0) {
			ImageUtils.selectedPaths.addAll(currentNotice.Photos);
		}
		// reload decodes the images on a background thread, and the grid always shows one extra
		// tile for adding a photo.
		photoAdapter.reload();
		photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
	}

	// Shows the photo-source dialog, and each of its three buttons gets a listener that also
	// receives the dialog.
	final void showPhotoDialog() {
		Bundle bundle = new Bundle();
		Dialog dialog = new ActionDialog(this, R.style.MyDialog, bundle);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.btn_take_cancel);
		Button cameraButton = (Button) dialog.findViewById(R.id.bt_Camera);
		Button photoButton = (Button) dialog.findViewById(R.id.bt_Photo);

		cancelButton.setOnClickListener(new ResetSelectionClickListener(this, dialog));
		cameraButton.setOnClickListener(new ConfirmSubmitClickListener(this, dialog));
		photoButton.setOnClickListener(new OpenTestPicClickListener(this,dialog));

	}

	// Starts the camera with an output file named after the current time, inside a "formats"
	// folder on external storage. The path is kept in AppSettings.photoPath so that
	// onActivityResult can read it back for request 3.
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String dir = Environment.getExternalStorageDirectory().toString()
				+ "/formats/";
		File appDir = new File(dir);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		File photo = new File(appDir, System.currentTimeMillis() + ".jpg");
		AppSettings.photoPath = photo.getPath();
		photoUri = Uri.fromFile(photo);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, 3);
	}

	// Reloads the grid after the user returns from another screen, so photos picked or taken there
	// appear.
	@Override
	protected void onRestart() {
		photoAdapter.reload();
		super.onRestart();
	}

	// Results by request code: 3 is the camera, 333 the type picker, 444 the date picker, 555 the
	// start time or segment editor, 666 the end time, and 777 the city picker.
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3) {
			if (requestCode == 3) {
				if (resultCode == Activity.RESULT_OK) {
					// At most four photos are kept, and a capture beyond that is not added.
					if (ImageUtils.selectedPaths.size() < 4) {
						ImageUtils.selectedPaths.add(AppSettings.photoPath);
					}
				}
			}
		}

		if (requestCode == 333) {
			if (currentNotice.SubType != null) {
				selectTypeText.setText(currentNotice.SubType + "    ");
				selectTypeText.setTextColor(Color.parseColor("#222222"));
			}
		}

		if (requestCode == 444) {
			// The dates are shown again in sorted order and the segment summary is rebuilt,
			// because segments are listed only for dates that are still selected.
			dateText.setText("" + sortData(selectedDates));
			dateText.setTextColor(Color.parseColor("#222222"));
			showTimeSummary(segmentText);
		}

		if (requestCode == 555) {
			// Any segment means per-date times are in use, so the summary is shown and the single
			// time fields go back to their placeholder text. With no segments, the single fields
			// return and show the pending start time.
			if (timeSlots.size() > 0) {
				segmentText.setVisibility(View.VISIBLE);
				segmentImage.setVisibility(View.VISIBLE);
				timeView.setVisibility(View.GONE);
				startTimeText.setText("开始时间");
				endTimeText.setText("结束时间");
				showTimeSummary(segmentText);
			} else {
				segmentText.setVisibility(View.GONE);
				segmentImage.setVisibility(View.GONE);
				timeView.setVisibility(View.VISIBLE);
				if (pendingStartTime != null) {
					startTimeText.setText(pendingStartTime);
				}
			}

		}

		if (requestCode == 666) {
			// Same switch as for 555, but in the single-time case it shows the pending end time.
			if (timeSlots.size() > 0) {
				segmentText.setVisibility(View.VISIBLE);
				timeView.setVisibility(View.GONE);
				segmentImage.setVisibility(View.VISIBLE);
				startTimeText.setText("开始时间");
				endTimeText.setText("结束时间");
				showTimeSummary(segmentText);
			} else {
				segmentText.setVisibility(View.GONE);
				timeView.setVisibility(View.VISIBLE);
				segmentImage.setVisibility(View.GONE);
				if (pendingEndTime != null) {
					endTimeText.setText(pendingEndTime);
				}
			}
		}

		if (requestCode == 777) {
			// The city picker leaves its choice in AppState.pendingButton, which the address click
			// clears before starting the picker, so null here means nothing was picked. A new city
			// also clears Town.
			if (AppState.getInstance().pendingButton != null) {
				addressText.setText(AppState.getInstance().pendingButton);
				currentNotice.City = AppState.getInstance().pendingButton;
				currentNotice.Town = "";
				addressText.setTextColor(Color.parseColor("#222222"));
			}
		}

	}

	// Rebuilds the date and time choices from a saved notice's TimeNodes. Only nodes whose day is
	// later than today's local midnight are kept, so today and earlier days are dropped. If every
	// kept node has the same clock times as the first node, the segments are discarded and one
	// start/end pair is shown; otherwise the segments are listed.
	private void refreshTimeSlots() {
		if (currentNotice.TimeNodes != null
				&& currentNotice.TimeNodes.size() > 0) {
			selectedDates.clear();
			timeSlots.clear();

			String startTimeName = parseTime("HH:mm",
					currentNotice.TimeNodes.get(0).StartTime);
			String endTimeName = parseTime("HH:mm",
					currentNotice.TimeNodes.get(0).EndTime);

			// stays true while every node uses the first node's start and end time
			boolean isSame = true;
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			// Today's local midnight, found by formatting now as a day string and parsing it back
			// with parseDate.
			long startTime = parseDate(simpleDateFormat
					.format(new Date(new Date().getTime())));
			for (Notice.TimeNode node : currentNotice.TimeNodes) {
				long time = node.StartTime;
				String timeStr = parseTime("yyyy-MM-dd", time);
				long date = parseDate(timeStr);
				if (date > startTime) {
					selectedDates.add(date);
					String startTimeStr = parseTime("HH:mm", node.StartTime);
					String endTimeStr = parseTime("HH:mm", node.EndTime);
					timeSlots.add(new ItemInfo(date, startTimeStr, endTimeStr));
					if (!startTimeStr.equals(startTimeName)
							|| !endTimeStr.equals(endTimeName)) {
						isSame = false;
					}

				}
			}

			dateText.setText("" + sortData(selectedDates));
			dateText.setTextColor(Color.parseColor("#222222"));
			if (isSame == false) {
				showTimeSummary(segmentText);
				segmentText.setVisibility(View.VISIBLE);
				segmentImage.setVisibility(View.VISIBLE);
				timeView.setVisibility(View.GONE);
			} else {
				timeSlots.clear();
				pendingStartTime = startTimeName;
				pendingEndTime = endTimeName;
				// Both times at "00:00" mean no time was chosen. buildTimeNodes writes a
				// zero-length 0:00 to 0:00 node while the fields still show placeholders, so the
				// placeholders are put back here.
				if (pendingStartTime.equals("00:00")
						&& pendingStartTime.equals(pendingEndTime)) {
					startTimeText.setText("开始时间");
					endTimeText.setText("结束时间");
				} else {
					startTimeText.setText(pendingStartTime);
					endTimeText.setText(pendingEndTime);
				}

				segmentText.setVisibility(View.GONE);
				segmentImage.setVisibility(View.GONE);
				timeView.setVisibility(View.VISIBLE);
			}

		}
	}

	// Copies the notice and its job into the views, once, after initViews. Money is stored in
	// hundredths, so a UnitPrice of 15000 is shown as 150.
	private void fillFromNotice() {
		if (currentNotice.SubType != null) {
			selectTypeText.setText(currentNotice.SubType + "    ");
			selectTypeText.setTextColor(Color.parseColor("#222222"));
		}

		if (currentJob.Sex != null) {
			if (currentJob.Sex.equals("female")) {
				currentJob.Sex = "female";
				manButton.setBackgroundResource(R.drawable.gre_view_bg);
				manButton.setTextColor(Color.parseColor("#222222"));
				womanButton.setBackgroundResource(R.drawable.fense_view_bg);
				womanButton.setTextColor(Color.WHITE);
				setDpPadding(manButton, 20, 10, 20, 10);
				setDpPadding(womanButton, 20, 10, 20, 10);
			} else if (currentJob.Sex.equals("male")) {
				currentJob.Sex = "male";
				womanButton.setBackgroundResource(R.drawable.gre_view_bg);
				womanButton.setTextColor(Color.parseColor("#222222"));
				manButton.setBackgroundResource(R.drawable.fense_view_bg);
				manButton.setTextColor(Color.WHITE);
				setDpPadding(manButton, 20, 10, 20, 10);
				setDpPadding(womanButton, 20, 10, 20, 10);
			}
		}

		// UnitPrice takes priority over JobMoney. The division is integer, so 15050 is shown as
		// 150.
		if (currentJob.UnitPrice != null) {
			long currentPrice = currentJob.UnitPrice / 100;
			moneyEdit.setTextColor(Color.parseColor("#222222"));
			moneyEdit.setText("" + currentPrice);
		} else {
			if (currentJob.JobMoney != null) {
				long currentPrice = currentJob.JobMoney / 100;
				moneyEdit.setTextColor(Color.parseColor("#222222"));
				moneyEdit.setText("" + currentPrice);
			}
		}

		if (currentJob.UnitNum != null && !currentJob.UnitNum.equals("")
				&& !currentJob.UnitNum.equals("0")) {
			durationEdit.setText("" + currentJob.UnitNum);
		}

		// UnitDes picks the pricing mode, and the short hour form also maps to mode 2. Per-person
		// mode hides the duration row, and the hour mode relabels that row for hours.
		if (currentJob.UnitDes != null && !currentJob.UnitDes.equals("")) {
			if (currentJob.UnitDes.equals("元/人")) {
				unitType = 0;
				unitText0.setText("元/人");
				((RadioButton) findViewById(R.id.pop_radio_0)).setChecked(true);
				findViewById(R.id.line_time).setVisibility(View.GONE);
				durationLabel.setText("工作天数");
				durationUnitText.setText("天");
				timeLayout.setVisibility(View.GONE);
			}

			if (currentJob.UnitDes.equals("元/人/天")) {
				unitType = 1;
				unitText0.setText("元/人/天");
				((RadioButton) findViewById(R.id.pop_radio_1)).setChecked(true);
				findViewById(R.id.line_time).setVisibility(View.VISIBLE);
				durationLabel.setText("工作天数");
				durationUnitText.setText("天");
				timeLayout.setVisibility(View.VISIBLE);

			}

			if (currentJob.UnitDes.equals("元/人/小时")
					|| currentJob.UnitDes.equals("元/人/时")) {
				unitType = 2;
				unitText0.setText("元/人/小时");
				((RadioButton) findViewById(R.id.pop_radio_2)).setChecked(true);
				findViewById(R.id.line_time).setVisibility(View.VISIBLE);
				durationLabel.setText("工作时数");
				durationUnitText.setText("小时");
				timeLayout.setVisibility(View.VISIBLE);

			}

		} else {
			// With no stored unit description, the form defaults to per-day pricing.
			unitType = 1;
			unitText0.setText("元/人/天");
			((RadioButton) findViewById(R.id.pop_radio_1)).setChecked(true);
			findViewById(R.id.line_time).setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
		}

		if (currentJob.JobNumber != null) {
			peopleCountEdit.setTextColor(Color.parseColor("#222222"));
			peopleCountEdit.setText("" + currentJob.JobNumber);
		}

		if (currentJob.Height_min != null && !currentJob.Height_min.equals(0)) {
			heightEdit.setTextColor(Color.parseColor("#222222"));
			heightEdit.setText("" + currentJob.Height_min);
		}

		// JobMoneyType 0 shows the first unit label and 1 shows the second.
		if (currentJob.JobMoneyType != null) {
			if (currentJob.JobMoneyType.equals(0)) {
				unitText0.setVisibility(View.VISIBLE);
				unitText1.setVisibility(View.GONE);
			}

			if (currentJob.JobMoneyType.equals(1)) {
				unitText0.setVisibility(View.GONE);
				unitText1.setVisibility(View.VISIBLE);
			}

		}
		// Must run after the views are found, because it writes the date, time and segment fields.
		refreshTimeSlots();

		if (currentNotice.Address != null) {
			addressEdit.setText(currentNotice.Address);
			addressEdit.setTextColor(Color.parseColor("#222222"));
		}

		if (currentNotice.City != null) {
			addressText.setText(currentNotice.City);
			addressText.setTextColor(Color.parseColor("#222222"));
		}

		if (currentNotice.Title != null) {
			titleEdit.setText(currentNotice.Title);
			titleEdit.setTextColor(Color.parseColor("#222222"));
		}

		if (currentNotice.Content != null) {
			contentEdit.setText(currentNotice.Content);
			contentEdit.setTextColor(Color.parseColor("#222222"));
		}

		if (currentNotice.PromisePay != null) {
			if (currentNotice.PromisePay.equals("现结")) {
				negotiableButton.setBackgroundResource(R.drawable.gre_view_bg);
				negotiableButton.setTextColor(Color.parseColor("#222222"));
				cashButton.setBackgroundResource(R.drawable.fense_view_bg);
				cashButton.setTextColor(Color.WHITE);
				setDpPadding(cashButton, 20, 10, 20, 10);
				setDpPadding(negotiableButton, 20, 10, 20, 10);
			} else if (currentNotice.PromisePay.equals("面议")) {
				cashButton.setBackgroundResource(R.drawable.gre_view_bg);
				cashButton.setTextColor(Color.parseColor("#222222"));
				negotiableButton.setBackgroundResource(R.drawable.fense_view_bg);
				negotiableButton.setTextColor(Color.WHITE);
				setDpPadding(cashButton, 20, 10, 20, 10);
				setDpPadding(negotiableButton, 20, 10, 20, 10);
			}
		}

		// NeedInterval 1 opens the extra money row and scrolls to the bottom, and a second scroll
		// task is posted 20 ms later. The stored traffic money is shown in whole units.
		if (currentNotice.NeedInterval != null
				&& currentNotice.NeedInterval.equals(1)) {
			showMoneyImage.setImageResource(R.drawable.off_img);
			needInterval = true;
			moneyLayout.setVisibility(View.VISIBLE);
			modelScroll.fullScroll(ScrollView.FOCUS_DOWN);
			Handler handler = new Handler();
			handler.postDelayed(new ScrollToEndTask(this), 20);
			if (currentNotice.TrafficMoney != null) {

				long currentPrice = currentNotice.TrafficMoney / 100;
				trafficMoneyEdit.setText("" + currentPrice);
				trafficMoneyEdit.setTextColor(Color.parseColor("#222222"));
			}

		}

	}

	// Parses a day string with pattern y-M-d in the default time zone, which gives that day's
	// local midnight in millis, or 0 if parsing fails.
	public long parseDate(String date) {
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("y-M-d");

		try {

			time = sdf.parse(date).getTime();

			System.out.println(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	// Parses "yyyy-MM-dd HH:mm" the same way and returns 0 on failure. buildTimeNodes passes a day
	// string joined to a clock time such as "0:00" or "22:30".
	public long parseDateTime(String date) {
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {

			time = sdf.parse(date).getTime();

			System.out.println(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	/** 选中的日期按先后排好, 显示为 "M月d日,M月d日…" */
	private String sortData(List<Long> dates) {
		// The list is sorted in place, so the shared selectedDates stays in date order afterwards.
		// For example, the days 3 and 1 of a month come out as the 1st first.
		Collections.sort(dates);
		String text = "";
		for (long date : dates) {
			if (text.length() > 0) {
				text = text + ",";
			}
			text = text + parseTime("M月d日", date);
		}
		return text;
	}

	// Writes one line for each segment whose date is still selected, as month-day then start-end.
	// An end at or before the start gets the cross-day suffix, so 22:00-02:00 is marked and
	// 09:00-18:00 is not. Each segment is checked against each selected date.
	private void showTimeSummary(TextView segmentText) {
		String timeStr = "";
		for (ItemInfo item : timeSlots) {
			for (long dateStr : selectedDates) {
				if (item.getId() == dateStr) {
					String startDate = parseTime("yyyy-MM-dd", item.getId())
							+ " " + item.getName();
					String endDate = parseTime("yyyy-MM-dd", item.getId()) + " "
							+ item.getValue();

					if (timeStr.length() > 0) {
						timeStr = timeStr + "\n";
					}
					if (parseDateTime(startDate) >= parseDateTime(endDate)) {
						timeStr = timeStr + parseTime("M月d日", item.getId())
								+ " " + item.getName() + "-" + item.getValue()
								+ "(跨天)";
					} else {
						timeStr = timeStr + parseTime("M月d日", item.getId())
								+ " " + item.getName() + "-" + item.getValue();
					}

				}
			}
		}
		segmentText.setText(timeStr);
		segmentText.setTextColor(Color.parseColor("#222222"));
	}

	// Copies every form field into the draft and stores it through AppState, without any checks;
	// an empty field leaves the stored value as it was. An empty or zero duration counts as 1. For
	// example, a price of 150 per day over 3 days gives UnitPrice 15000 and JobMoney 45000.
	final void saveNotice() {
		int value = 1;

		String s1 = peopleCountEdit.getText().toString().trim();
		String s2 = moneyEdit.getText().toString().trim();
		String s3 = heightEdit.getText().toString().trim();
		String s4 = trafficMoneyEdit.getText().toString().trim();
		// Per-person mode keeps this description and leaves UnitNum unchanged, and value stays 1.
		currentJob.UnitDes = "元/人";

		if (unitType == 1) {
			String str = durationEdit.getText().toString().trim();
			if (str.equals("") || Integer.parseInt(str) == 0) {
				value = 1;
			} else {
				value = Integer.parseInt(str);
			}
			currentJob.UnitNum = value;
			currentJob.UnitDes = "元/人/天";
		}

		if (unitType == 2) {
			String str = durationEdit.getText().toString().trim();
			if (str.equals("") || Integer.parseInt(str) == 0) {
				value = 1;
			} else {
				value = Integer.parseInt(str);
			}
			currentJob.UnitNum = value;
			currentJob.UnitDes = "元/人/小时";
		}

		if (!s1.equals("")) {
			currentJob.JobNumber = Integer.parseInt(s1);
		}

		if (!s2.equals("")) {
			currentJob.UnitPrice = Long.parseLong(moneyEdit.getText()
					.toString().trim()) * 100;
			currentJob.JobMoney = currentJob.UnitPrice * value;
		}

		if (!s3.equals("")) {
			currentJob.Height_min = Integer.parseInt(s3);
		}

		if (s4 != null && !s4.equals("")) {
			// Traffic money is also stored in hundredths, so 20 becomes 2000.
			currentNotice.TrafficMoney = Integer.parseInt(s4) * 100;
		}

		currentNotice.Address = addressEdit.getText().toString().trim();
		currentNotice.Title = titleEdit.getText().toString()
				.replaceAll("\n", "");
		currentNotice.Content = contentEdit.getText().toString();
		// The photo list is replaced by the current selection, in its order.
		if (currentNotice.Photos == null) {
			currentNotice.Photos = new ArrayList<String>();
		}
		currentNotice.Photos.clear();
		currentNotice.Photos.addAll(ImageUtils.selectedPaths);
		// TimeNodes are rebuilt from the current pickers and fields just before the draft is
		// written.
		buildTimeNodes();

		AppState.instance.saveLastEditNotice();
	}

	// Leaving from step 1: an edited notice just closes. A new draft with any filled field shows a
	// dialog whose ok button is labelled "don't save" and whose back button is labelled "save". An
	// empty draft closes, and the stored draft is replaced by a new empty Notice.
	private void handleBack() {
		if (fromExisting) {
			finish();
		} else if ((currentNotice.Type != null && !currentNotice.Type
				.equals(""))
				|| (currentNotice.Sex != null && !currentNotice.Sex.equals(""))
				|| (currentJob.JobNumber != null && !currentJob.JobNumber
						.equals("0"))
				|| (currentJob.JobMoney != null && !currentJob.JobMoney
						.equals("0"))
				|| (currentJob.Height_min != null && !currentJob.Height_min
						.equals("0"))) {
			Dialog alert = new ConfirmDialog(this, R.style.MyDialog);
			alert.show();
			alert.setCanceledOnTouchOutside(false);

			TextView message = (TextView) alert
					.findViewById(R.id.alert_message);
			message.setText("您是否要保存已经填写的信息？");
			TextView title = (TextView) alert.findViewById(R.id.alert_title);
			title.setVisibility(View.GONE);
			TextView ok = (TextView) alert.findViewById(R.id.alert_ok);
			ok.setText("不保存");
			ok.setOnClickListener(new ConfirmExitClickListener(this, alert));
			TextView back = (TextView) alert.findViewById(R.id.alert_back);
			back.setText("保存");
			back.setOnClickListener(new DiscardDraftClickListener(this, alert));
			// ot_textColor comes from the base activity and is shared by both dialog buttons.
			ok.setOnTouchListener(ot_textColor);
			back.setOnTouchListener(ot_textColor);

		} else {
			finish();
			AppState.instance.lastEditNotice = new Notice();
			AppState.instance.saveLastEditNotice();
		}
	}

	@Override
	public void onClick(View v) {
		// The label lets a failed check leave the outer switch at once. Those exits skip the
		// quick-contact visibility update at the end of the Next case, while a plain break inside
		// the inner switch still reaches it.
		onClickSwitch: switch (v.getId()) {
		case R.id.btn_back:
			if (atFirstStep) {
				handleBack();
				break;
			} else if (step > 1) {
				step--;
				if (step == 1) {
					atFirstStep = true;
					nextButton.setText("下一步");
				} else if (step == 2) {
					atFirstStep = false;
					nextButton.setText("下一步");
				}
				onPreview = false;

				rootLayout.removeAllViews();
				StepIndicatorView stepIndicator = new StepIndicatorView(this,
						step);
				stepIndicator.setMinimumHeight((int) (dm.density * 80));
				stepIndicator.setMinimumWidth((int) (dm.density * 300));
				stepIndicator.invalidate();
				rootLayout.addView(stepIndicator);
				switch (step) {

				case 1:
					modelScroll.startAnimation(slideLeftIn);
					timeScroll.startAnimation(slideRightOut);
					modelScroll.setVisibility(View.VISIBLE);
					timeScroll.setVisibility(View.GONE);
					demandText.setTextColor(Color.parseColor("#222222"));
					timeTabText.setTextColor(Color.parseColor("#b2b2b2"));
					titleText.setText("艺人需求");
					break;
				case 2:
					timeScroll.startAnimation(slideLeftIn);
					locationContainer.startAnimation(slideRightOut);
					timeScroll.setVisibility(View.VISIBLE);
					locationContainer.setVisibility(View.GONE);
					timeTabText.setTextColor(Color.parseColor("#222222"));
					descTabText.setTextColor(Color.parseColor("#b2b2b2"));
					titleText.setText("时间地点");
					break;
				}
			}

			// The quick-contact button is shown only on step 1.
			if (step == 1) {
				quickContactButton.setVisibility(View.VISIBLE);
			} else {
				quickContactButton.setVisibility(View.GONE);
			}
			break;
		case R.id.lly_tg_Date:
			// The date picker returns as request 444.
			Intent dateIntent = new Intent();
			dateIntent.setClass(mContext, AnnouncementDateActivity.class);
			startActivityForResult(dateIntent, 444);
			break;

		case R.id.btn_Next:
			shutDown(nextButton);

			// Before the preview, each Next raises step first and every failed check lowers it
			// again, so a failure leaves the step as it was and shows a toast.
			if (!onPreview) {
				step++;
				switch (step) {
				// Leaving step 1 needs a type and subtype, a sex, 1 to 999 people, a duration
				// above 0 in day or hour mode, a price of at most 100000, and a height of 100 to
				// 250 cm if one is given. Accepted money goes into currentJob in hundredths, so a
				// price of 100000 becomes UnitPrice 10000000.
				case 2:
					if (currentNotice.Type == null
							|| currentNotice.SubType == null) {
						step--;
						AppUtils.showToastWithDefault("", "请选择通告类型");
						break;
					}

					if (currentJob.Sex == null) {
						step--;
						AppUtils.showToastWithDefault("", "请选择艺人性别");
						break;
					}

					if (peopleCountEdit.getText().toString().trim().equals("")) {
						step--;
						AppUtils.showToastWithDefault("", "您需要几个艺人呀？");
						break;
					} else {
						if (Integer.parseInt(peopleCountEdit.getText()
								.toString().trim()) == 0) {
							step--;
							AppUtils.showToastWithDefault("", "你至少得招1个人吧！");
							break onClickSwitch;
						}
					}

					int value = 1;

					currentJob.UnitDes = "元/人";

					if (unitType == 1) {
						String str = durationEdit.getText().toString().trim();
						if (str.equals("") || Integer.parseInt(str) == 0) {
							step--;
							AppUtils.showToastWithDefault("", "请输入工作天数");
							break onClickSwitch;
						}
						value = Integer.parseInt(str);
						currentJob.UnitNum = value;
						currentJob.UnitDes = "元/人/天";
					}

					if (unitType == 2) {
						String str = durationEdit.getText().toString().trim();
						if (str.equals("") || Integer.parseInt(str) == 0) {
							step--;
							AppUtils.showToastWithDefault("", "请输入工作小时数");
							break onClickSwitch;
						}
						value = Integer.parseInt(str);
						currentJob.UnitNum = value;
						currentJob.UnitDes = "元/人/小时";
					}

					if (Integer.parseInt(peopleCountEdit.getText().toString()
							.trim()) > 999) {
						step--;
						AppUtils.showToastWithDefault("", "你要找的艺人不能超过999人哦！");
						break onClickSwitch;
					}
					currentJob.JobNumber = Integer.parseInt(peopleCountEdit
							.getText().toString().trim());

					if (moneyEdit.getText().toString().trim().equals("")) {
						step--;
						AppUtils.showToastWithDefault("", "不要忘了输入报酬哦！");
						break;
					} else {
						if (Long.parseLong(moneyEdit.getText().toString()
								.trim()) > 100000) {
							step--;
							AppUtils.showToastWithDefault("", "报酬金额太多啦！不能超过100000哦！");
							break onClickSwitch;
						}
						currentJob.UnitPrice = Long.parseLong(moneyEdit
								.getText().toString().trim()) * 100;
						// JobMoney is the unit price times the duration, and value stays 1 in
						// per-person mode.
						currentJob.JobMoney = currentJob.UnitPrice * value;

					}

					if (!heightEdit.getText().toString().trim().equals("")) {

						if (Integer.parseInt(heightEdit.getText().toString()
								.trim()) < 100) {
							step--;
							AppUtils.showToastWithDefault("",
									"我们找不到身高低于100cm的艺人呢……");
							break onClickSwitch;
						}
						if (Integer.parseInt(heightEdit.getText().toString()
								.trim()) > 250) {
							step--;
							AppUtils.showToastWithDefault("",
									" 我们找不到身高高过250cm的艺人呢……");
							break onClickSwitch;
						}

						currentJob.Height_min = Integer.parseInt(heightEdit
								.getText().toString().trim());
					}

					// With the extra money row open, an empty field stores TrafficMoney 0 and any
					// other value is stored in hundredths. All three branches then move to step 2
					// in the same way.
					if (needInterval) {
						if (!trafficMoneyEdit.getText().toString().trim()
								.equals("")) {
							currentNotice.TrafficMoney = Integer
									.parseInt(trafficMoneyEdit.getText()
											.toString().trim()) * 100;

							// refreshStepView sees step 2, clears atFirstStep and rebuilds the
							// indicator.
							refreshStepView();
							modelScroll.startAnimation(slideLeftOut);
							timeScroll.startAnimation(slideRightIn);
							modelScroll.setVisibility(View.GONE);
							timeScroll.setVisibility(View.VISIBLE);
							timeTabText.setTextColor(Color.parseColor("#222222"));
							titleText.setText("时间地点");

						} else {
							currentNotice.TrafficMoney = 0;

							refreshStepView();
							modelScroll.startAnimation(slideLeftOut);
							timeScroll.startAnimation(slideRightIn);
							modelScroll.setVisibility(View.GONE);
							timeScroll.setVisibility(View.VISIBLE);
							timeTabText.setTextColor(Color.parseColor("#222222"));
							titleText.setText("时间地点");

						}

					} else {
						refreshStepView();
						modelScroll.startAnimation(slideLeftOut);
						timeScroll.startAnimation(slideRightIn);
						modelScroll.setVisibility(View.GONE);
						timeScroll.setVisibility(View.VISIBLE);
						timeTabText.setTextColor(Color.parseColor("#222222"));
						titleText.setText("时间地点");

					}

					break;
				// Leaving step 2 needs at least one date, then either one segment per selected
				// date or both single time fields set, and then a city.
				case 3:

					if (selectedDates.size() > 0) {
						if (timeSlots.size() > 0) {
							// The segment count must equal the date count, and each segment needs
							// a nonzero date id and an end time.
							if (selectedDates.size() != timeSlots.size()) {
								step--;
								AppUtils.showToastWithDefault("", "请检查分段时间是否设置完整");
								break onClickSwitch;
							}

							for (ItemInfo item : timeSlots) {
								if (item.getId() == 0
										|| item.getValue() == null
										|| item.getValue() == null) {
									step--;
									AppUtils.showToastWithDefault("",
											"请检查分段时间是否设置完整");
									break onClickSwitch;
								}
							}
						} else {
							if (startTimeText.getText().toString().trim()
									.equals("开始时间")
									|| endTimeText.getText().toString().trim()
											.equals("结束时间")) {
								step--;
								AppUtils.showToastWithDefault("", "请设置通告时间段");
								break onClickSwitch;
							}

						}

						if (currentNotice.City == null) {
							step--;
							AppUtils.showToastWithDefault("", "请选择工作城市");
							break;
						}

						currentNotice.Address = addressEdit.getText()
								.toString().trim();

						// refreshStepView sees step 3, relabels Next as the preview button and
						// sets onPreview.
						refreshStepView();
						timeScroll.startAnimation(slideLeftOut);
						locationContainer.startAnimation(slideRightIn);
						timeScroll.setVisibility(View.GONE);
						locationContainer.setVisibility(View.VISIBLE);
						descTabText.setTextColor(Color.parseColor("#222222"));
						titleText.setText("通告说明");

					} else {
						step--;
						AppUtils.showToastWithDefault("", "请设置通告日期");
						break;
					}
					break;
				}

			} else {

				// These are the final checks on step 3. The title, with newlines removed, must
				// measure 8 to 32 by AppUtils.getDisplayWidth, which the messages equate with 4 to
				// 16 Chinese characters. The description must measure at least 8 without newlines
				// and at most 2000 with them. A payment method must also be chosen.
				if (titleEdit.getText().toString().replaceAll("\n", "")
						.equals("")) {
					AppUtils.showToastWithDefault("", "别忘了填写通告标题");
					break;
				}
				if (AppUtils.getDisplayWidth(titleEdit.getText().toString()
						.replaceAll("\n", "")) < 8) {
					AppUtils.showToastWithDefault("", "通告标题不能少于4个汉字或8个英文字母");
					break;
				}
				if (AppUtils.getDisplayWidth(titleEdit.getText().toString()
						.replaceAll("\n", "")) > 32) {
					AppUtils.showToastWithDefault("", "通告标题不能超过16个汉字或32个英文字母");
					break;
				}
				currentNotice.Title = titleEdit.getText().toString()
						.replaceAll("\n", "");

				if (contentEdit.getText().toString().replaceAll("\n", "")
						.equals("")) {
					AppUtils.showToastWithDefault("", "写点通告说明吧");
					break;
				}
				if (AppUtils.getDisplayWidth(contentEdit.getText().toString()
						.replaceAll("\n", "")) < 8) {
					AppUtils.showToastWithDefault("", "通告说明不能少于4个汉字或8个英文字母");
					break;
				}
				if (AppUtils.getDisplayWidth(contentEdit.getText().toString()) > 2000) {
					AppUtils.showToastWithDefault("","通告说明不能超过1000个汉字或2000个英文字母");
					break;
				}
				currentNotice.Content = contentEdit.getText().toString();

				if (currentNotice.PromisePay == null) {
					AppUtils.showToastWithDefault("", "您还没有选择结款方式");
					break;
				}

				// TimeNodes are built before the notice is handed to the preview in the "GoodObj"
				// extra.
				buildTimeNodes();

				Intent previewIntent = new Intent();
				Bundle bundle = new Bundle();
				previewIntent.setClass(this,BNMyAnnouncementPreviewActivity.class);
				bundle.putSerializable("GoodObj", currentNotice);
				previewIntent.putExtras(bundle);
				previewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(previewIntent);
				// Only new drafts are stored locally. onPreview stays set, so another Next runs
				// these checks again and reopens the preview.
				if (!fromExisting) {
					saveNotice();
				}
			}

			if (step == 1) {
				quickContactButton.setVisibility(View.VISIBLE);
			} else {
				quickContactButton.setVisibility(View.GONE);
			}
			break;
		case R.id.lly_tgType:
			// The type picker returns as request 333, and onActivityResult then shows the chosen
			// SubType.
			Intent typeIntent = new Intent();
			typeIntent.setClass(mContext, AnnouncementTypeActivity.class);
			typeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			typeIntent.putExtra("flag", "0");
			startActivityForResult(typeIntent, 333);
			break;
		case R.id.img_isShowMoney:
			// Toggles the extra money row, with NeedInterval switching between 0 and 1. Opening
			// the row also scrolls down and posts ScrollToEndTask after 300 ms.
			if (needInterval) {
				showMoneyImage.setImageResource(R.drawable.on_img);
				currentNotice.NeedInterval = 0;
				needInterval = false;
				moneyLayout.startAnimation(slideLeftOut);
				moneyLayout.setVisibility(View.GONE);
			} else {
				showMoneyImage.setImageResource(R.drawable.off_img);
				currentNotice.NeedInterval = 1;
				needInterval = true;
				moneyLayout.startAnimation(slideLeftIn);
				moneyLayout.setVisibility(View.VISIBLE);
				modelScroll.fullScroll(ScrollView.FOCUS_DOWN);
				Handler handler = new Handler();
				handler.postDelayed(new ScrollToEndTask(this), 300);

			}
			break;
		case R.id.btn_lxkf:
			Intent contactIntent = new Intent();
			contactIntent.setClass(mContext, QuickReleaseActivity.class);
			contactIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(contactIntent);
			break;
		case R.id.txt_startTime:
			// Both time pickers need a date first. They return as 555 and 666, with the "flag"
			// extra set to "0" for the start and "1" for the end.
			if (selectedDates.size() > 0) {
				Intent startIntent = new Intent();
				startIntent.setClass(mContext, AnnouncementTimeActivity.class);
				startIntent.putExtra("flag", "0");
				startActivityForResult(startIntent, 555);
			} else {
				AppUtils.showToastWithDefault("", "请选择通告日期");
			}
			break;

		case R.id.lly_model_body:
			shutDown(modelBody);
			break;
		case R.id.btn_sex_man:
			currentJob.Sex = "male";
			womanButton.setBackgroundResource(R.drawable.gre_view_bg);
			womanButton.setTextColor(Color.parseColor("#222222"));
			manButton.setBackgroundResource(R.drawable.fense_view_bg);
			manButton.setTextColor(Color.WHITE);
			setDpPadding(manButton, 20, 10, 20, 10);
			setDpPadding(womanButton, 20, 10, 20, 10);
			break;
		case R.id.btn_sex_woman:
			currentJob.Sex = "female";
			manButton.setBackgroundResource(R.drawable.gre_view_bg);
			manButton.setTextColor(Color.parseColor("#222222"));
			womanButton.setBackgroundResource(R.drawable.fense_view_bg);
			womanButton.setTextColor(Color.WHITE);
			setDpPadding(manButton, 20, 10, 20, 10);
			setDpPadding(womanButton, 20, 10, 20, 10);
			break;
		case R.id.tv_money_classifier0:
			// The first tap unlocks the price field if initViews locked it, and every tap shows
			// the unit popup.
			if (moneyEditable) {
				moneyEditable = false;
				moneyEdit.setFocusableInTouchMode(true);
				moneyEdit.requestFocus();
			}

			classifierPopup.setVisibility(View.VISIBLE);
			break;
		case R.id.lly_tgsj_body:
			shutDown(rootLayoutUnused);
			break;
		case R.id.txt_sjduan:
			// The segment editor also returns as 555, so onActivityResult chooses between segment
			// and single-time display by looking at timeSlots.
			Intent segmentIntent = new Intent();
			segmentIntent.setClass(mContext, SetDateTimeActivity.class);
			startActivityForResult(segmentIntent, 555);
			break;
		case R.id.txt_endTime:
			if (selectedDates.size() > 0) {
				Intent endIntent = new Intent();
				endIntent.setClass(mContext, AnnouncementTimeActivity.class);
				endIntent.putExtra("flag", "1");
				startActivityForResult(endIntent, 666);
			} else {
				AppUtils.showToastWithDefault("", "请选择通告日期");
			}
			break;
		case R.id.lly_tgAddress:

			// Cleared so that a result without a new choice leaves the city as it was.
			AppState.getInstance().pendingButton = null;
			AppState.getInstance().pendingUrl = null;
			Intent intentTg1 = new Intent();
			intentTg1.setClass(mContext, SelectCityActivity.class);
			startActivityForResult(intentTg1, 777);

			break;
		case R.id.lly_tgmdbody:
			shutDown(locationBody);
			break;

		case R.id.btn_xj:
			// The payment choice sets PromisePay, which the preview checks require, and restyles
			// both buttons the same way the sex buttons are styled.
			currentNotice.PromisePay = "现结";
			negotiableButton.setBackgroundResource(R.drawable.gre_view_bg);
			negotiableButton.setTextColor(Color.parseColor("#222222"));
			cashButton.setBackgroundResource(R.drawable.fense_view_bg);
			cashButton.setTextColor(Color.WHITE);
			setDpPadding(cashButton, 20, 10, 20, 10);
			setDpPadding(negotiableButton, 20, 10, 20, 10);

			break;
		case R.id.btn_my:
			currentNotice.PromisePay = "面议";
			cashButton.setBackgroundResource(R.drawable.gre_view_bg);
			cashButton.setTextColor(Color.parseColor("#222222"));
			negotiableButton.setBackgroundResource(R.drawable.fense_view_bg);
			negotiableButton.setTextColor(Color.WHITE);
			setDpPadding(cashButton, 20, 10, 20, 10);
			setDpPadding(negotiableButton, 20, 10, 20, 10);
			break;
		case R.id.pop_annc_classfier:
			// A tap on the popup background posts message 0 to classifierHandler after 200 ms.
			classifierHandler.sendEmptyMessageDelayed(0, 200);
			break;
		}
	}

	// Turns the date and time choices into TimeNodes in millis. With segments, each valid segment
	// gives one node on its own date. Otherwise every selected date gets the same clock times, or
	// 0:00 to 0:00 when the fields still show placeholders. An end before the start is moved one
	// day later, so 22:00 to 02:00 ends at 02:00 the next day.
	private void buildTimeNodes() {
		if (timeSlots != null && timeSlots.size() > 0) {
			currentNotice.TimeNodes = new ArrayList<Notice.TimeNode>();
			for (ItemInfo item : timeSlots) {

				String startDate = parseTime("yyyy-MM-dd", item.getId()) + " "
						+ item.getName();
				String endDate = parseTime("yyyy-MM-dd", item.getId()) + " "
						+ item.getValue();
				// Segments without a date id or an end time are skipped, so TimeNodes can end up
				// with fewer nodes than timeSlots has.
				if (item.getId() == 0 || item.getValue() == null
						|| item.getValue() == null) {
				} else {

					// an end at or before the start falls on the next day
					if (parseDateTime(startDate) >= parseDateTime(endDate)) {
						Notice.TimeNode timeNode = new Notice.TimeNode();
						timeNode.StartTime = parseDateTime(startDate);
						timeNode.EndTime = parseDateTime(endDate)
								+ (1000 * 60 * 60 * 24);
						currentNotice.TimeNodes.add(timeNode);

					} else {
						Notice.TimeNode timeNode = new Notice.TimeNode();
						timeNode.StartTime = parseDateTime(startDate);
						timeNode.EndTime = parseDateTime(endDate);
						currentNotice.TimeNodes.add(timeNode);
					}

				}

			}
		} else {
			String startTimeStr = "0:00";
			String endTimeStr = "0:00";
			// x is 1 only when real times were entered. Equal start and end then mean a full
			// 24-hour span, such as 09:00 to 09:00 the next day, while placeholder times (x is 0)
			// give a zero-length node at midnight.
			int x = 0;
			if (!startTimeText.getText().toString().trim().equals("开始时间")
					&& !endTimeText.getText().toString().trim().equals("结束时间")) {
				startTimeStr = startTimeText.getText().toString().trim();
				endTimeStr = endTimeText.getText().toString().trim();
				x = 1;
			}
			currentNotice.TimeNodes = new ArrayList<Notice.TimeNode>();
			for (long dateStr : selectedDates) {
				String startDate = parseTime("yyyy-MM-dd", dateStr) + " "
						+ startTimeStr;
				String endDate = parseTime("yyyy-MM-dd", dateStr) + " "
						+ endTimeStr;

				if (parseDateTime(startDate) == parseDateTime(endDate)) {
					Notice.TimeNode timeNode = new Notice.TimeNode();
					timeNode.StartTime = parseDateTime(startDate);
					timeNode.EndTime = parseDateTime(endDate) + (1000 * 60 * 60
							* 24 * x);
					currentNotice.TimeNodes.add(timeNode);
				} else {
					if (parseDateTime(startDate) > parseDateTime(endDate)) {
						Notice.TimeNode timeNode = new Notice.TimeNode();
						timeNode.StartTime = parseDateTime(startDate);
						timeNode.EndTime = parseDateTime(endDate)
								+ (1000 * 60 * 60 * 24);
						currentNotice.TimeNodes.add(timeNode);
					} else {
						Notice.TimeNode timeNode = new Notice.TimeNode();
						timeNode.StartTime = parseDateTime(startDate);
						timeNode.EndTime = parseDateTime(endDate);
						currentNotice.TimeNodes.add(timeNode);
					}
				}
			}
		}

	}

	// Sets the step flags for the new step and rebuilds the indicator, and step 3 also turns Next
	// into the preview button.
	private void refreshStepView() {
		if (step == 2) {
			atFirstStep = false;
		} else if (step == 3) {
			atFirstStep = false;

			nextButton.setText("预览");
			onPreview = true;

		} else if (step < 1) {
			atFirstStep = false;
		}

		rootLayout.removeAllViews();
		StepIndicatorView stepIndicator = new StepIndicatorView(this, step);
		stepIndicator.setMinimumHeight((int) (dm.density * 80));
		stepIndicator.setMinimumWidth((int) (dm.density * 300));
		stepIndicator.invalidate();
		rootLayout.addView(stepIndicator);
	}

	// Converts dp to px using the density and truncates, so 20 dp at density 2.75 is 55 px.
	// Setting a background resource can replace a view's padding, which is why callers apply it
	// again after each background change.
	private void setDpPadding(TextView tv, int left, int top, int right,
			int bottom) {
		tv.setPadding((int) (left * dm.density), (int) (top * dm.density),
				(int) (right * dm.density), (int) (bottom * dm.density));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The hardware back key always goes through handleBack and is consumed, whatever the
		// current step.
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Grid adapter over ImageUtils.bitmaps and ImageUtils.selectedPaths, which are read at the
	// same index and so must stay aligned. The tile after the last bitmap is the add-photo button.
	@SuppressLint("HandlerLeak")
	public class PhotoAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private boolean editable;
		private int selectedPosition = -1;
		Handler refreshHandler = new PhotoAdapterHandler(this);

		public PhotoAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isEditable() {
			return editable;
		}

		public void setEditable(boolean editable) {
			this.editable = editable;
		}

		public void reload() {
			loadImagesInBackground();
		}

		/**
		 * One more than the number of loaded bitmaps, to make room for the add tile.
		 */
		public int getCount() {
			return ImageUtils.bitmaps.size() + 1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new PhotoHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (PhotoHolder) convertView.getTag();
			}
			// Height is half of a quarter of 226/480 of the screen width, all in integer math. On
			// a 1080 px screen that gives 508, then 127, then 254 px.
			int itemWidth = (dm.widthPixels * 226) / 480;
			ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
			lp.height = (itemWidth / 4) * 2;
			holder.image.setLayoutParams(lp);
			if (position == ImageUtils.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				// With four photos the add tile sits at index 4 and is hidden, which matches the
				// four-photo cap.
				if (position == 4) {
					holder.image.setVisibility(View.GONE);
				} else {
					holder.image.setVisibility(View.VISIBLE);
				}
			} else {
				// A null bitmap means it has not been decoded yet, so the image is shown from its
				// stored path instead.
				if (ImageUtils.bitmaps.get(position) == null) {
					displayImage(ImageUtils.selectedPaths.get(position),
							holder.image);
				} else {
					holder.image.setImageBitmap(ImageUtils.bitmaps
							.get(position));
				}
			}
			return convertView;
		}

		/**
		 * Runs PhotoLoadTask with this adapter on a new thread each time reload is called.
		 */
		public void loadImagesInBackground() {
			new Thread(new PhotoLoadTask(this)).start();
		}

		public class PhotoHolder {
			public ImageView image; // 存放ImageView
		}
	}

}
