/*
 * Drives a four-page wizard that builds a Notice and hands it to a preview screen. onCreate caches
 * every widget and then binds the wheel pickers. onClick moves the integer step forward or back,
 * checks the inputs of the page being left, copies them into the static notice, and slides the
 * next page in. Every page change rebuilds the step indicator inside rootLayout. addRequirement
 * inflates one requirement row per NoticeJob held in jobs, and the wheel listeners registered here
 * carry picks into those jobs and their labels. After step 4, previewMode turns the next button
 * into the action that opens the preview.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.main.entities.CitysConfig;
import com.model.main.entities.Notice;
import com.model.main.entities.NoticeJob;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.view.BaseActivity;
import me.syrabex.widget.ArrayWheelAdapter;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.StepIndicatorView;
import me.syrabex.widget.WheelView;

/**
 * 发通告
 *
 */
@SuppressLint("SimpleDateFormat") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BNSendWorkActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout rootLayout,typeLayout,timeLayout,addressLayout,requireLayout,moneyLayout;
	LinearLayout addLayout;
	/**
	 * instance, scrollMd and notice are static and are reassigned on every onCreate, so they
	 * always refer to the most recently created screen; notice is read again in onActivityResult.
	 */
	public static BNSendWorkActivity instance = null;
	private EditText titleEdit,contentEdit,addressEdit;
	private TextView titleView,typeLabel,timeLabel,addressLabel,requireLabel,moneyText,cityText,addButton,
	typeSelect,yearText,monthText,dayText,hoursText,endYearText,endMonthText,endDayText,endHoursText,townText,payText;
	private Animation slideLeftIn,slideLeftOut,slideRightIn,slideRightOut;
	/**
	 * firstStep is cleared when the user leaves page 1 and restored when back returns to it;
	 * previewMode is set only by refreshStep at step 4 and is cleared by back; moneyShown tracks
	 * the toggle and decides whether JobMoney is read from moneyText.
	 */
	private boolean firstStep = true,previewMode = false,moneyShown = false;
	private ImageView moneyToggle;
	private TextView backButton,nextButton;
	/**
	 * Holds one NoticeJob per inflated requirement row, in insertion order; at step 4 this same
	 * list object is assigned to notice.Jobs, so later edits to these jobs show through the
	 * notice.
	 */
	private List<NoticeJob> jobs = new ArrayList<>();
	private WheelView yearWheel,monthWheel,dayWheel,hoursWheel,moneyWheel,
	endYearWheel,endMonthWheel,endDayWheel,endHoursWheel,countryWheel,cityWheel,jkWheel;
	public static ScrollView scrollMd;
	public static Notice notice;
	private ScrollView typeScroll,timeScroll,requireScroll;
	private LinearlayoutView typeContainer,startTimeView,countryView,endTimeView,jkView;
	/**
	 * Current wizard page, from 1 to 4; btn_Next increments it first and decrements it again when
	 * the page's checks fail.
	 */
	private int step;
	private View.OnTouchListener touchListener = new NoopTouchListener(this);
	private LinearLayout startTimeLayout,endTimeLayout;
	/**
	 * Year wheels use index = year - minYear, which is why the current year is selected with
	 * curYear - minYear.
	 */
	static int minYear = 2015;
    /**
     * Computed once when the class loads: next calendar year, but never below 2017.
     */
    private static int maxYear = Math.max(2017, Calendar.getInstance().get(Calendar.YEAR) + 1);
    String[] cityNames;
    String label;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// step must be 1 before initViews, because initViews builds the first StepIndicatorView
		// from it; initWheels must follow initViews because every bind method uses the widget
		// fields that initViews fills.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bn_send_work);
		instance = this;
		step = 1;
		initViews();
		initWheels();
	}

	/**
	 * Binds the page-1 amount wheel, the start and end date pickers (isEnd changes only the
	 * default hour), the region pickers and the pay-days wheel.
	 */
	private void initWheels() {
		bindDiscountWheel(moneyWheel, moneyText);
		bindDateWheels(yearWheel, monthWheel, dayWheel, hoursWheel, yearText, monthText, dayText, hoursText,false);
		bindDateWheels(endYearWheel, endMonthWheel, endDayWheel, endHoursWheel, endYearText, endMonthText, endDayText, endHoursText,true);
		bindCityWheels(countryWheel, cityWheel, cityText, townText);
		bindPayDaysWheel(jkWheel, payText);
	}

	/**
	 * 初始化各项目的数据
     */

	private void initViews() {
		// A fresh Notice replaces the static one, so values entered on an earlier visit do not
		// carry over.
		notice = new Notice();
		//动画
		slideLeftIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);

		backButton = ((TextView)findViewById(R.id.btn_back));
		nextButton = ((TextView)findViewById(R.id.btn_Next));
		typeLabel = ((TextView)findViewById(R.id.txt_tgtype));
		timeLabel = ((TextView)findViewById(R.id.txt_sj));
		addressLabel = ((TextView)findViewById(R.id.txt_md));
		requireLabel = ((TextView)findViewById(R.id.txt_tgyq));
		titleView = ((TextView)findViewById(R.id.work_title));
		moneyText = ((TextView)findViewById(R.id.txt_money));
		typeSelect = ((TextView)findViewById(R.id.txt_selectType));
		rootLayout = ((LinearLayout)findViewById(R.id.root));
		typeLayout = ((LinearLayout)findViewById(R.id.lly_tgType));
		timeLayout = ((LinearLayout)findViewById(R.id.lly_sj));
		addressLayout = ((LinearLayout)findViewById(R.id.lly_md));
		requireLayout = ((LinearLayout)findViewById(R.id.lly_tgyq));
		moneyLayout = ((LinearLayout)findViewById(R.id.lly_money));
		titleEdit = ((EditText)findViewById(R.id.edt_title));
		typeScroll = ((ScrollView)findViewById(R.id.scroll_tgType));
		typeContainer = ((LinearlayoutView)findViewById(R.id.lly_views));
		moneyToggle = ((ImageView)findViewById(R.id.img_isShowMoney));
		moneyWheel = ((WheelView)findViewById(R.id.wview_money));

		// Each LinearlayoutView is given the ScrollView that encloses it; the start, end and
		// region containers all share timeScroll.
		typeContainer.scrollView = typeScroll;
		yearText = ((TextView)findViewById(R.id.txt_year));
		monthText = ((TextView)findViewById(R.id.txt_month));
		dayText = ((TextView)findViewById(R.id.txt_day));
		hoursText = (TextView)findViewById(R.id.txt_hours);
		yearWheel = ((WheelView)findViewById(R.id.wview_year));
		monthWheel = ((WheelView)findViewById(R.id.wview_month));
		dayWheel = ((WheelView)findViewById(R.id.wview_day));
		hoursWheel = ((WheelView)findViewById(R.id.wview_hours));
		addressEdit = ((EditText)findViewById(R.id.edt_address));
		startTimeLayout = (LinearLayout)findViewById(R.id.lly_show_Start);
		startTimeView = (LinearlayoutView)findViewById(R.id.lly_sjview_Start);
		timeScroll = (ScrollView)findViewById(R.id.scroll_tgsj);
		townText = ((TextView)findViewById(R.id.txt_selectdiqu));
		startTimeView.scrollView = timeScroll;

		endYearText = ((TextView)findViewById(R.id.txt_year_end));
		endMonthText = ((TextView)findViewById(R.id.txt_month_end));
		endDayText = ((TextView)findViewById(R.id.txt_day_end));
		endHoursText = (TextView)findViewById(R.id.txt_hours_end);
		endYearWheel = ((WheelView)findViewById(R.id.wview_year_end));
		endMonthWheel = ((WheelView)findViewById(R.id.wview_month_end));
		endDayWheel = ((WheelView)findViewById(R.id.wview_day_end));
		endHoursWheel = ((WheelView)findViewById(R.id.wview_hours_end));
		endTimeLayout = (LinearLayout)findViewById(R.id.lly_show_End);
		endTimeView = (LinearlayoutView)findViewById(R.id.lly_sjview_end);
		timeScroll = (ScrollView)findViewById(R.id.scroll_tgsj);

		endTimeView.scrollView = timeScroll;
		cityText = ((TextView)findViewById(R.id.txt_selectcity));
		countryView = (LinearlayoutView)findViewById(R.id.lly_country_view);
		countryWheel = ((WheelView)findViewById(R.id.wview_country));
		cityWheel = ((WheelView)findViewById(R.id.wview_city));
		countryView.scrollView = timeScroll;

		addButton = ((TextView)findViewById(R.id.btn_Add));
		addLayout = ((LinearLayout)findViewById(R.id.lly_add));
		scrollMd = ((ScrollView)findViewById(R.id.scroll_tgmd));
		contentEdit = ((EditText)findViewById(R.id.edt_content));
		requireScroll = ((ScrollView)findViewById(R.id.scroll_tgyq));
		jkView = ((LinearlayoutView)findViewById(R.id.lly_jk));
		jkWheel = ((WheelView)findViewById(R.id.wview_jk));
		jkView.scrollView = requireScroll;
		payText = ((TextView)findViewById(R.id.txt_endsection));

		// The first indicator is added, and then one empty requirement row, so jobs holds one
		// entry from the start.
		bindClicks();
		StepIndicatorView stepIndicatorView = new StepIndicatorView(this,step);
		// Minimum size is 80 by 300 density-independent units scaled by dm.density; for example, a
		// density of 2.0 gives 160 by 600 pixels.
		stepIndicatorView.setMinimumHeight((int)(80 * dm.density));
		stepIndicatorView.setMinimumWidth((int)(300 * dm.density));
		stepIndicatorView.invalidate();
		rootLayout.addView(stepIndicatorView);
		NoticeJob job = new NoticeJob();
		addRequirement(job);
	}

	/**
	 * Every listed view sends taps to onClick through this; the title field takes the touch
	 * listener instead.
	 */
	private void bindClicks() {
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		moneyToggle.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		typeSelect.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		cityText.setOnClickListener(this);
		addButton.setOnClickListener(this);
		townText.setOnClickListener(this);
		payText.setOnClickListener(this);

		titleEdit.setOnTouchListener(touchListener);
	}
	/**
	 * townNames[i] holds the towns of cityNames[i], both filled by bindCityWheels; payOptions and
	 * payDays are parallel arrays indexed by the jk wheel position.
	 */
	String[][] townNames;
	String[] payOptions;
	int[] payDays;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back only acts past page 1. Reaching page 1 restores both button labels, and
			// reaching page 3 puts the next label back after step 4 changed it. Clearing
			// previewMode makes btn_Next navigate again.
			if(!firstStep && step > 1) {
				step--;
				if(step == 1) {
					firstStep = true;
					nextButton.setText("下一步");
					backButton.setText(" 返回");
				}else if(step == 3) {
					firstStep = false;
					nextButton.setText("下一步");
				}
				previewMode = false;
				// The indicator is always rebuilt from scratch rather than updated.
				rootLayout.removeAllViews();
				StepIndicatorView stepIndicatorView = new StepIndicatorView(this, step);
				stepIndicatorView.setMinimumHeight((int)(80 * dm.density));
				stepIndicatorView.setMinimumWidth((int)(300 * dm.density));
				stepIndicatorView.invalidate();
				rootLayout.addView(stepIndicatorView);
				// Each case reverses the forward move: the earlier page slides in from the left,
				// the later one slides out right, and the red highlight moves back one label.
				switch (step) {
				case 1:
					typeLayout.startAnimation(slideLeftIn);
					timeLayout.startAnimation(slideRightOut);
					typeLayout.setVisibility(View.VISIBLE);
					timeLayout.setVisibility(View.GONE);
					typeLabel.setTextColor(Color.RED);
					timeLabel.setTextColor(Color.GRAY);
					titleView.setText("通告类型");
					break;
				case 2:
					timeLayout.startAnimation(slideLeftIn);
					addressLayout.startAnimation(slideRightOut);
					timeLayout.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
					timeLabel.setTextColor(Color.RED);
					addressLabel.setTextColor(Color.GRAY);
					titleView.setText("时间地点");
					break;
				case 3:
					addressLayout.startAnimation(slideLeftIn);
					requireLayout.startAnimation(slideRightOut);
					addressLayout.setVisibility(View.VISIBLE);
					requireLayout.setVisibility(View.GONE);
					addressLabel.setTextColor(Color.RED);
					requireLabel.setTextColor(Color.GRAY);
					titleView.setText("艺人要求");
					break;

				default:
					break;
				}
			}
			break;
		case R.id.txt_endsection:
			// Opening the selector rebinds the wheel, which resets it to index 0 and rebuilds
			// payOptions and payDays. Each time it opens, the label and notice.PromisePayDays
			// therefore start at the first option, 0 days.
			if(jkView.getVisibility() == View.VISIBLE) {
				jkView.setVisibility(View.GONE);
				requireScroll.requestLayout();
			}else {
				bindPayDaysWheel(jkWheel, payText);
				payText.setText("" + payOptions[jkWheel.getCurrentItem()]);
				payText.setTextColor(Color.BLACK);
				notice.PromisePayDays = payDays[jkWheel.getCurrentItem()];
				jkView.setVisibility(View.VISIBLE);
				requireScroll.requestLayout();
			}
			break;
		case R.id.btn_Next:
			if(!previewMode) {
				step++;
				switch (step) {
				case 2:
					// The trimmed title must be 3 to 16 characters inclusive: 2 characters is
					// rejected, 16 is accepted and 17 is rejected.
					if(titleEdit.getText().toString().trim().length()>2&&titleEdit.getText().toString().trim().length()<17 ) {
						notice.Title = titleEdit.getText().toString().trim();
						// typeSelect is empty until onActivityResult copies notice.SubType into
						// it, so this blocks the step until a type has been picked.
						if(!typeSelect.getText().toString().trim().equals("")) {
							if(moneyShown) {
								// With the amount toggle on, NeedInterval is 1 and JobMoney is
								// parsed from moneyText, the label bound to the amount wheel in
								// initWheels; with it off, NeedInterval is 0 and JobMoney is left
								// untouched.
								notice.NeedInterval = 1;
								notice.JobMoney = Long.parseLong(moneyText.getText().toString().trim());
								refreshStep();
								typeLayout.startAnimation(slideLeftOut);
								timeLayout.startAnimation(slideRightIn);
								timeLayout.setVisibility(View.VISIBLE);
								typeLayout.setVisibility(View.GONE);
								typeLabel.setTextColor(Color.BLACK);
								timeLabel.setTextColor(Color.RED);
								titleView.setText("时间地点");
							}else {
								notice.NeedInterval = 0;
								refreshStep();
								typeLayout.startAnimation(slideLeftOut);
								timeLayout.startAnimation(slideRightIn);
								timeLayout.setVisibility(View.VISIBLE);
								typeLayout.setVisibility(View.GONE);
								typeLabel.setTextColor(Color.BLACK);
								timeLabel.setTextColor(Color.RED);
								titleView.setText("时间地点");
							}
						}else {
							step --;
							AppUtils.showToastWithDefault("", "请选择通告类型");
						}
					}else {
						step --;
						AppUtils.showToastWithDefault("", "请输入通告标题");
					}
					break;
				case 3:
					// The location is rejected only when the city label still shows its
					// placeholder and the town label is empty; either one being set lets the step
					// pass.
					if(cityText.getText().toString().trim().equals("选择工作城市") && townText.getText().toString().trim().equals("")) {
						step --;
						AppUtils.showToastWithDefault("", "请选择工作地点");
					}else {
						notice.City = cityText.getText().toString().trim();
						notice.Town = townText.getText().toString().trim();
						if(!addressEdit.getText().toString().trim().equals("")) {
							notice.Address = addressEdit.getText().toString().trim();

	                        try {
	                            // Builds "year-month-day hour:00:00" from the picker labels; for
	                            // example, labels 03, 07 and 09 give a date of that year's 03-07
	                            // at 09:00:00. It is parsed in the default time zone into epoch
	                            // milliseconds.
	                            StringBuilder startDateBuilder = new StringBuilder();
	                            startDateBuilder.append(yearText.getText().toString().trim()).append("-");
	                            startDateBuilder.append(monthText.getText().toString().trim()).append("-");
	                            startDateBuilder.append(dayText.getText().toString().trim()).append(" ");
	                            startDateBuilder.append(hoursText.getText().toString().trim()).append(":00:00");
	                            String startDate = startDateBuilder.toString();

	                            StringBuilder endDateBuilder = new StringBuilder();
	                            endDateBuilder.append(endYearText.getText().toString().trim()).append("-");
	                            endDateBuilder.append(endMonthText.getText().toString().trim()).append("-");
	                            endDateBuilder.append(endDayText.getText().toString().trim()).append(" ");
	                            endDateBuilder.append(endHoursText.getText().toString().trim()).append(":00:00");
	                            String endDate = endDateBuilder.toString();
	                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	                            Date startAsDate = formatter.parse(startDate);
	                            Date endAsDate = formatter.parse(endDate);
	                            notice.StartTime = startAsDate.getTime();
	                            notice.EndTime = endAsDate.getTime();
	                        } catch (ParseException e) {
	                            e.printStackTrace();
	                        }
	                        refreshStep();
							timeLayout.startAnimation(slideLeftOut);
							addressLayout.startAnimation(slideRightIn);
							addressLayout.setVisibility(View.VISIBLE);
							timeLayout.setVisibility(View.GONE);
							timeLabel.setTextColor(Color.BLACK);
							addressLabel.setTextColor(Color.RED);
							titleView.setText("艺人要求");
						}else {
							step --;
							AppUtils.showToastWithDefault("", "请输入详细地址");
						}
					}
					break;
				case 4:
					// Step 4 needs at least one requirement row; notice.Jobs then refers to the
					// same list as jobs.
					if(jobs.size()>0) {
						refreshStep();
						notice.Jobs = null;
						notice.Jobs = jobs;
						addressLayout.startAnimation(slideLeftOut);
						addressLayout.setVisibility(View.GONE);
						requireLayout.startAnimation(slideRightIn);
						requireLayout.setVisibility(View.VISIBLE);
						addressLabel.setTextColor(Color.BLACK);
						requireLabel.setTextColor(Color.RED);
						titleView.setText("通告要求");
					}else {
						step --;
						AppUtils.showToastWithDefault("", "请添加艺人要求");
					}
					
					break;
				default:
					break;
				}
			}else {
				// In preview mode the content must be non-empty and the pay label must no longer
				// show its placeholder. Only then is notice put into the bundle under "GoodObj"
				// and the preview screen started; this screen is not finished.
				if(!contentEdit.getText().toString().trim().equals("")) {
					notice.Content = contentEdit.getText().toString().trim();
					if(!payText.getText().toString().trim().equals("选择结款时间")) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(this, BNMyAnnouncementPreviewActivity.class);
						bundle.putSerializable("GoodObj", notice);
						intent.putExtras(bundle);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}else {
						AppUtils.showToastWithDefault("", "请选择结款时间");
					}
					
				}else {
					AppUtils.showToastWithDefault("", "请填写通告要求");
				}
			}
			break;
		case R.id.txt_selectType:
			// Request code 333 is the one onActivityResult matches.
			Intent intent = new Intent();
	        intent.setClass(mContext, AnnouncementTypeActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivityForResult(intent, 333);
		break;
		case R.id.img_isShowMoney:
			// Switching the amount off hides both the layout and its wheel; switching it on shows
			// only the layout, and the wheel stays hidden until lly_money is tapped.
			if(moneyShown) {
				moneyToggle.setImageResource(R.drawable.on_img);
				moneyShown = false;
				moneyLayout.startAnimation(slideLeftOut);
				moneyLayout.setVisibility(View.GONE);
				moneyWheel.setVisibility(View.GONE);
			}else {
				moneyToggle.setImageResource(R.drawable.off_img);
				moneyShown = true;
				moneyLayout.startAnimation(slideLeftIn);
				moneyLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.lly_money:
			// Toggles the amount wheel; requestLayout lets typeScroll remeasure after the height
			// change.
			if(moneyWheel.getVisibility() == View.VISIBLE) {
				moneyWheel.setVisibility(View.GONE);
				typeScroll.requestLayout();
			}else {
				moneyWheel.setVisibility(View.VISIBLE);
				typeScroll.requestLayout();
			}
			break;
		case R.id.lly_show_Start:
			// The start and end pickers exclude each other: opening one closes the other, while
			// closing one leaves the other as it was.
			if(startTimeView.getVisibility() == View.VISIBLE) {
				startTimeView.setVisibility(View.GONE);
				timeScroll.requestLayout();
			}else {
				startTimeView.setVisibility(View.VISIBLE);
				if(endTimeView.getVisibility() == View.VISIBLE) {
					endTimeView.setVisibility(View.GONE);
				}
				timeScroll.requestLayout();
			}
			break;
		case R.id.lly_show_End:
			if(endTimeView.getVisibility() == View.VISIBLE) {
				endTimeView.setVisibility(View.GONE);
				timeScroll.requestLayout();
			}else {
				endTimeView.setVisibility(View.VISIBLE);
				if(startTimeView.getVisibility() == View.VISIBLE) {
					startTimeView.setVisibility(View.GONE);
				}
				timeScroll.requestLayout();
			}
			break;
		case R.id.txt_selectcity:
			// The city and town labels both toggle the same shared region picker.
			if(countryView.getVisibility() == View.VISIBLE) {
				countryView.setVisibility(View.GONE);
				timeScroll.requestLayout();
			}else {
				countryView.setVisibility(View.VISIBLE);
				timeScroll.requestLayout();
			}
			break;
		case R.id.txt_selectdiqu:
			if(countryView.getVisibility() == View.VISIBLE) {
				countryView.setVisibility(View.GONE);
				timeScroll.requestLayout();
			}else {
				countryView.setVisibility(View.VISIBLE);
				timeScroll.requestLayout();
			}
			break;
		case R.id.btn_Add:
			// Each tap adds a row backed by a new, empty NoticeJob.
			NoticeJob job = new NoticeJob();
			addRequirement(job);
			System.out.println(jobs.size());
			break;
		default:
			break;
		}
	}

	/**
	 * Called only after step has been advanced to 2, 3 or 4. Step 4 switches the next button to
	 * its preview label and sets previewMode. Step 2 changes the back label; step 3 changes
	 * nothing, because firstStep was already cleared at step 2.
	 */
	private void refreshStep() {
		if(step == 4) {
			firstStep = false;
			nextButton.setText("预览");
			previewMode = true;
		}else {
			// Given the callers, step < 3 here can only mean step 2.
			if(step<3) {
				firstStep = false;
				backButton.setText("上一步");
			}
		}
		rootLayout.removeAllViews();
		StepIndicatorView stepIndicatorView = new StepIndicatorView(this, step);
		stepIndicatorView.setMinimumHeight((int)(80 * dm.density));
		stepIndicatorView.setMinimumWidth((int)(300 * dm.density));
		stepIndicatorView.invalidate();
		rootLayout.addView(stepIndicatorView);
	}

	private void addRequirement(NoticeJob job) {
		// The row is inflated without a parent and attached to addLayout only after its wheels are
		// bound.
		final View result = View.inflate(this,R.layout.add_model_require_lst,null);

		ImageView removeButton = (ImageView) result.findViewById(R.id.img_del);
		// The delete icon's id is replaced with the index this job will take in jobs, because the
		// size is read before the add at the end; for example, the third row gets id 2.
		removeButton.setId(jobs.size());
		ImageView femaleImage = (ImageView) result.findViewById(R.id.img_female);
		ImageView maleImage = (ImageView) result.findViewById(R.id.img_male);

		CheckBox isForeignCheck = (CheckBox)result.findViewById(R.id.isAgree);
		final TextView countText = (TextView)result.findViewById(R.id.txt_peopleCount);
		TextView numberButton = (TextView)result.findViewById(R.id.btn_peopleCount);

		final TextView salaryText = (TextView)result.findViewById(R.id.txt_money);
		TextView salaryButton = (TextView)result.findViewById(R.id.btn_money);
		ScrollView salaryScroll = (ScrollView)result.findViewById(R.id.lly_scroll_money);
		final WheelView salaryWheel = (WheelView)result.findViewById(R.id.wview_money);

		LinearlayoutView countryContainer = (LinearlayoutView)result.findViewById(R.id.lly_view_money);
		countryContainer.scrollView = salaryScroll;
		final WheelView countWheel = (WheelView)result.findViewById(R.id.wview_number);

		LinearlayoutView sexContainer = (LinearlayoutView)result.findViewById(R.id.lly_view);
		ScrollView scrollView = (ScrollView)result.findViewById(R.id.lly_scroll);
		sexContainer.scrollView = scrollView;

		// These pairs are used as named by the layout: stWheel drives minHeightText and zsText,
		// and sgWheel drives maxHeightText and wjText.
		final TextView minHeightText = (TextView)result.findViewById(R.id.txt_max);
		final TextView maxHeightText = (TextView)result.findViewById(R.id.txt_min);
		TextView minButton  = (TextView)result.findViewById(R.id.btn_max);
		TextView maxButton = (TextView)result.findViewById(R.id.btn_min);

		ScrollView sgView = (ScrollView)result.findViewById(R.id.lly_scroll_sg);
		final WheelView sgWheel = (WheelView)result.findViewById(R.id.wview_sg);
		LinearlayoutView sgContainer = (LinearlayoutView)result.findViewById(R.id.lly_view_sg);
		sgContainer.scrollView = sgView;

		ScrollView stView = (ScrollView)result.findViewById(R.id.lly_scroll_sgto);
		final WheelView stWheel = (WheelView)result.findViewById(R.id.wview_sgto);
		LinearlayoutView stContainer = (LinearlayoutView)result.findViewById(R.id.lly_view_sgto);
		stContainer.scrollView = stView;

		final ImageView houseImage = (ImageView)result.findViewById(R.id.img_xb);
		final TextView sexText = (TextView)result.findViewById(R.id.txt_xb);

		final TextView wjText = (TextView)result.findViewById(R.id.txt_hmin);
		final TextView zsText = (TextView)result.findViewById(R.id.txt_hmax);

		TextView wjTitleText = (TextView)result.findViewById(R.id.txt_wj);

		/*
		 * 绑定要求
		 */
		bindCountWheel(countWheel, countText, job);
		// The wheels are configured before the row is attached and before any button listener
		// exists, so each wheel starts at index 0 with its changing listener in place.
		bindMoneyWheel(salaryWheel, salaryText, job);
		bindMaxHeight(stWheel, minHeightText, job, zsText);
		bindMinHeight(sgWheel, maxHeightText, job, wjText);

		addLayout.addView(result);
		// The job is appended after its view is added, so its index matches the id given to
		// removeButton.
		jobs.add(job);

		femaleImage.setOnClickListener(new SexSelectClickListener(this, job, houseImage, sexText));
		maleImage.setOnClickListener(new MaleSexClickListener(this, job, houseImage, sexText));
		removeButton.setOnClickListener(new RemoveViewClickListener(this,result));
		isForeignCheck.setOnClickListener(new ForeignCheckListener(this, job,wjTitleText));
		// Each row button's listener receives its own wheel and label together with the row's
		// other wheels and the same job.
		maxButton.setOnClickListener(new MinHeightClickListener(this, sgWheel, maxHeightText, stWheel, wjText, job,countWheel,salaryWheel));
		minButton.setOnClickListener(new MaxHeightClickListener(this, stWheel, minHeightText, sgWheel, zsText, job,countWheel,salaryWheel));
		salaryButton.setOnClickListener(new SalaryClickListener(this, salaryWheel, salaryText, job,countWheel,stWheel,sgWheel));
		numberButton.setOnClickListener(new JobNumberClickListener(this, countWheel, countText, job,salaryWheel,stWheel,sgWheel));
	}


	/**
	 * The sg wheel spans 166 to 211 and the st wheel spans 165 to 210; index i shows minimum + i,
	 * so index 0 is 166 or 165. The count wheel spans 1 to 99.
	 */
	static int heightMin = 166;
	private static int heightMax = 211;
	static int heightToMin = 165;
	private static int heightToMax = 210;
	static int countMin = 1;
	private static int countMax = 99;


	/**
	 * 绑定身高wheel
	 * @param wheel
	 * @param valueText
	 * @param job
	 * @param hText
     */
	private void bindMinHeight(WheelView wheel, TextView valueText, final NoticeJob job, TextView hText) {
		// Five rows are visible, and cyclic mode wraps from 211 back to 166.
		wheel.setVisibleItems(5);
		wheel.setAdapter(new NumericWheelAdapter(heightMin,heightMax));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new HeightMaxWheelListener(this, valueText, wheel, hText, job));

	}
	
	/**
	 * 绑定身高wheel
	 * @param wheel
	 * @param valueText
	 * @param job
	 * @param hText
	 */
	private void bindMaxHeight(WheelView wheel, TextView valueText, final NoticeJob job, TextView hText) {
		wheel.setVisibleItems(5);
		wheel.setAdapter(new NumericWheelAdapter(heightToMin,heightToMax));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new HeightMinWheelListener(this, valueText, wheel, hText, job));
	}
	
	/**
	 * 绑定艺人数wheel
	 * @param wheel
	 * @param valueText
	 * @param job
	 */
	private void bindCountWheel(WheelView wheel, TextView valueText, final NoticeJob job) {
		// Index 0 is one person, so a new row starts at a count of 1.
		wheel.setVisibleItems(5);
		wheel.setAdapter(new NumericWheelAdapter(countMin,countMax));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new JobNumberWheelListener(this, valueText, wheel, job));
	}
	
	/**
	 * 选择结款日wheel
	 * @param wheel
	 * @param valueText
	 */
	private void bindPayDaysWheel(WheelView wheel, TextView valueText) {
	    wheel.setVisibleItems(5);
        // Options and day counts are parallel arrays; for example, index 2 is paired with 14. Both
        // arrays are recreated on every call.
        payOptions = new String[]{"当日结款", "一周内结款", "两周内结款", "一个月内结款"};
        payDays = new int[]{0, 7, 14, 30};
        wheel.setAdapter(new ArrayWheelAdapter<String>(payOptions));
        wheel.setCurrentItem(0);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        wheel.addChangingListener(new PromisePayDaysWheelListener(this, valueText));
	}
	
	/**
	 * 通告金额选择wheel
	 * @param wheel
	 * @param valueText
	 */
	private void bindDiscountWheel(WheelView wheel, TextView valueText) {
		wheel.setVisibleItems(5);
		// items is also passed to the listener, so the listener has the same strings the adapter
		// shows.
		String[] items = { "0", "50", "100", "150", "200" };
		wheel.setAdapter(new ArrayWheelAdapter<String>(items));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new TrafficMoneyWheelListener(this, valueText, items));
	}
	
	/**
	 * 绑定艺人报价wheel
	 * @param wheel
	 * @param valueText
	 * @param job
	 */
	String[] moneyOptions;
	private void bindMoneyWheel(WheelView wheel, TextView valueText, final NoticeJob job) {
		// Options are copied in order from the shared citysConfig.noticeMoney list; one copy is
		// made per row, and each copy replaces the moneyOptions field.
		List<String> list = AppState.getInstance().citysConfig.noticeMoney;
		moneyOptions = new String[list.size()];
		for (int i=0;i<list.size();i++){
			moneyOptions[i] = list.get(i);
		}
		wheel.setAdapter(new ArrayWheelAdapter<String>(moneyOptions));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
		wheel.addChangingListener(new JobMoneyWheelListener(this, valueText, job));
	}
	
	/**
	 * 绑定地区wheel
	 * @param provinceWheel
	 * @param cityWheel
	 * @param provincetext
	 * @param cityText
	 */
	private void bindCityWheels(WheelView provinceWheel, WheelView cityWheel, TextView provincetext, TextView cityText) {
		// The first loop sizes each townNames row and the second fills names and towns. The town
		// wheel starts with townNames[0], so citys must hold at least one entry or that index
		// fails.
		List<CitysConfig.CitysConfigItem> items = AppState.getInstance().citysConfig.citys;
		cityNames = new String[items.size()];
		townNames = new String[items.size()][];

		for (int i=0;i<items.size();i++){
			List<String> list = items.get(i).towns;
			townNames[i] = new String[list.size()];
		}
		
		for (int i=0;i<items.size();i++){
			cityNames[i] = items.get(i).name;
			List<String> list = items.get(i).towns;
			for (int j=0;j<list.size();j++){
				townNames[i][j] = list.get(j);
			}
		}
		provinceWheel.setVisibleItems(5);
		provinceWheel.setAdapter(new ArrayWheelAdapter<String>(cityNames));
		provinceWheel.setCurrentItem(0);
		cityWheel.setVisibleItems(5);

		cityWheel.setAdapter(new ArrayWheelAdapter<String>(townNames[0]));
		cityWheel.setCurrentItem(0);
		// Both listeners are registered after both adapters are set; each gets the wheels and
		// labels it needs, including the other wheel.
		provinceWheel.addChangingListener(new CityWheelListener(this, cityWheel, provincetext, provinceWheel));
		cityWheel.addChangingListener(new DistrictWheelListener(this, provincetext, cityText, provinceWheel, cityWheel));
		provinceWheel.setCurrentItem(0);
	}
	
	/**
	 * 日期、时间Wheel
	 * @param yearWheel
	 * @param monthWheel
	 * @param dayWheel
	 * @param hoursWheel
	 * @param yearText
	 * @param monText
	 * @param dayText
	 * @param hourText
	 */
	private void bindDateWheels(final WheelView yearWheel , final WheelView monthWheel,final WheelView dayWheel,final WheelView hoursWheel,final TextView yearText,final TextView monText,final TextView dayText,final TextView hourText,final boolean isEnd){
		// Calendar.MONTH is 0-based, so curMonth + 1 is what gets compared with the month-number
		// strings, and month index curMonth shows curMonth + 1 on a wheel that starts at 1.
		Calendar calendar = Calendar.getInstance();
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		int curDay = calendar.get(Calendar.DAY_OF_MONTH);
		String[] str = { "1", "3", "5", "7", "8", "10", "12" };
		String[] str2 = { "4", "6", "9", "11" };
		final List<String> list = Arrays.asList(str);
		final List<String> list2 = Arrays.asList(str2);
		final DecimalFormat df = new DecimalFormat("00"); 
		//年
		yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
		yearWheel.setCyclic(true);
		yearWheel.setCurrentItem(curYear-minYear);
		yearWheel.setVisibleItems(3);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
    	Date curDate = new Date();
    	String str3 = formatter.format(curDate);
		yearText.setText(str3);
		yearWheel.addChangingListener(new ValueDisplayWheelListener(this,yearText,yearWheel));
		//月
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclic(true);
		monthWheel.setCurrentItem(curMonth);
		monthWheel.setVisibleItems(3);
    	formatter = new SimpleDateFormat("MM");
		str3 = formatter.format(curDate);
		monText.setText(str3);
		monthWheel.addChangingListener(new CountWheelListener(this, monText, df, monthWheel));
		//日
		dayWheel.setCyclic(true);
		// The day range comes from the current month: months in str give 31 days, months in str2
		// give 30, and February is 29 in leap years (divisible by 4 and not by 100, or by 400) and
		// 28 otherwise; for example, 1900 gives 28 and 2000 gives 29.
		if (list.contains(String.valueOf(curMonth + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list2.contains(String.valueOf(curMonth + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0)
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			else
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
		dayWheel.setCurrentItem(curDay);
		dayWheel.setVisibleItems(3);
		// df pads to two digits, so index 4 is shown as "05".
		dayText.setText(df.format(dayWheel.getCurrentItem()+1));
		dayWheel.addChangingListener(new NumberWheelListener(this,dayText,df,dayWheel));
		//时
		hoursWheel.setAdapter(new NumericWheelAdapter(0,23));
		hoursWheel.setCyclic(true);
		// The end picker defaults to 18 and the start picker to 9; the hour index equals the hour
		// because the adapter starts at 0.
		if(isEnd){
			hoursWheel.setCurrentItem(18);
		}else{
			hoursWheel.setCurrentItem(9);
		}
		hoursWheel.setVisibleItems(3);
		hourText.setText(df.format(hoursWheel.getCurrentItem()));
		hoursWheel.addChangingListener(new ZeroBasedWheelListener(this,hourText,df,hoursWheel));
		
		//添加滚动监听
		final YearWheelChangeListener yearWheelChangeListener = new YearWheelChangeListener(this, list, monthWheel, dayWheel, list2);
		// Registered last, after the display listeners, with the 31-day and 30-day month lists and
		// the wheels they depend on.
		final MonthWheelChangeListener monthWheelChangeListener = new MonthWheelChangeListener(this, list, dayWheel, list2, yearWheel);
		
		yearWheel.addChangingListener(yearWheelChangeListener);
		monthWheel.addChangingListener(monthWheelChangeListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 333:
			// For request 333, notice.SubType is copied into the label whatever resultCode is; a
			// non-empty label is what lets step 1 pass its type check.
			typeSelect.setText(notice.SubType);
			typeSelect.setTextColor(Color.BLACK);
			break;

		default:
			break;
		}
	}
}
