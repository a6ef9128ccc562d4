/*
 * An Android activity that shows a month calendar grid above a panel for the selected day, listing
 * that day's notices or two availability icons. AppSettings.currentMonth holds the shown month as
 * a "yyyy-MM" string, and buildCalendar turns it into itemList, which CalendarAdapter displays.
 * The noticeResult list and the dateStates JSON feed both the grid marks and showNoticesForDate.
 * The arrow buttons and fast horizontal swipes change the month and rebuild the grid. Tapping an
 * availability icon sends updateCalendar and then reloads through loadNotices.
 */
package me.syrabex.view.model;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.model.main.entities.CommonDef;
import com.model.main.entities.Notice;
import com.model.main.entities.output.VModelWork;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.syrabex.api.AppState;
import me.syrabex.api.SyrabexApi;
import me.syrabex.api.UserService;
import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.CalendarAdapter;
import me.syrabex.view.adapter.NoticeAdapter2;
import me.syrabex.widget.LinearlayoutView;
import me.syrabex.widget.ActionDialog;
import me.syrabex.view.MyListView;

@SuppressLint({"HandlerLeak", "SimpleDateFormat", "Recycle"})
public class MDWorkActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	LinearLayout bitmapLayout;
	TextView dateText;
	GridView weekGrid;
	ImageView leftButton, rightButton;
	ImageView menuButton;
	CalendarAdapter calendarAdapter;
	ImageView havingTimeIcon;
	ImageView noTimeIcon;
	LinearLayout noNoticeLayout;
	LinearLayout searchLayout;
	LinearlayoutView bodyView;
	ScrollView scrollView;
	MyListView noticeList;
	NoticeAdapter2 noticeAdapter;
	TextView lineText;
	TextView monthText;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("E");
	SimpleDateFormat yearAndMonthFormat = new SimpleDateFormat("yyyy-MM");
	SimpleDateFormat yearAndMonthFormat1 = new SimpleDateFormat("M");

	int currentYear = 0;
	int currentMonth = 0;
	
	String lastDate;
	
	// Both hold local-midnight epoch millis from parseDateToMillis, so they compare directly with
	// each other and with the keys of dateStates.
	long selectedDate;
	long todayMillis;
	
	// Blank cells before day 1, set to DAY_OF_WEEK - 1, so a month whose first day is a Sunday
	// gets none.
	int offset = 0;
	int[] dayFlags;
	String[] dayLabels;

	List<PhotoInfo> days = new ArrayList<PhotoInfo>();
	// The list CalendarAdapter holds. buildCalendar clears and refills it in place, so
	// notifyDataSetChanged shows a new month without a new adapter.
	List<PhotoInfo> itemList = new ArrayList<PhotoInfo>();
	List<VModelWork> noticeResult = new ArrayList<VModelWork>();
	// Backing list of noticeAdapter. showNoticesForDate refills it in place, then notifies.
	List<Notice> listnotice = new ArrayList<Notice>();
	AppGridListItem selectedItem = null;
	
	// Keyed by String.valueOf of a local-midnight millis value. The int values read here are 1 and
	// 0, set by the two icons, and -1 for cleared.
	JsonObject dateStates;
	
	public static Handler mainHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md_work);
		AppState.getInstance().stringList.clear();
		bindViews();
	}
	
	@Override
	public void onResume() {
		// The flag is cleared at once, so later resumes skip the reload until something sets it
		// again.
		if (AppState.getInstance().needRefreshNotices) {
			startWaitDialog();
			AppState.getInstance().needRefreshNotices = false;
			AppSettings.currentMonth = yearAndMonthFormat.format(new Date());
			// Formatting and then parsing drops the time of day, leaving today's local midnight.
			todayMillis = parseDateToMillis(dateFormat.format(new Date()));
			selectedDate = todayMillis;
			dateText.setText(parseTime("M/d", selectedDate));
			if (isNetworkConnected(mContext)) {
				// With a network, the day panel is drawn from noticeResult as it stands, then
				// loadNotices fetches new data. The offline branch builds the grid from the data
				// already held and closes the wait dialog itself.
				showNoticesForDate(todayMillis);
				loadNotices();
			} else {
				buildCalendar();
				setupCalendarGrid();
				showNoticesForDate(selectedDate);
				finishWaitDialog();
			}
		}
		super.onResume();
	}

	Handler refreshHandler = new RefreshHandler(this);

	private void bindViews() {

		menuButton = (ImageView) findViewById(R.id.btn_menu);
		bitmapLayout = (LinearLayout) findViewById(R.id.lly_myBitmap);
		weekGrid = (GridView) findViewById(R.id.gridViewWeek);
		monthText = (TextView) findViewById(R.id.tv_month);
		noNoticeLayout = (LinearLayout) findViewById(R.id.lly_noNotice);
		searchLayout = (LinearLayout) findViewById(R.id.lly_tosearch);
		lineText = (TextView) findViewById(R.id.txt_line);
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (ImageView) findViewById(R.id.btn_right);
		bodyView = (LinearlayoutView) findViewById(R.id.grid_bodyView);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		bodyView.scrollView = scrollView;
		dateText = (TextView) findViewById(R.id.txt_dateTime);
		havingTimeIcon = (ImageView) findViewById(R.id.img_havingTime);
		noTimeIcon = (ImageView) findViewById(R.id.img_noTime);
		noticeList = (MyListView) findViewById(R.id.list_Notice);
		// The adapter wraps listnotice itself, so in-place changes appear after
		// notifyDataSetChanged.
		noticeAdapter = new NoticeAdapter2(listnotice, this, this.noticeList, 0);
		noticeList.setAdapter(noticeAdapter);

		searchLayout.setOnClickListener(this);
		havingTimeIcon.setOnClickListener(this);
		noTimeIcon.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		noticeList.setOnItemClickListener(new NoticeClickListener(this));
		weekGrid.setOnItemClickListener(new GridClickListener(this));
		
		// Feeds onTouch for swipe detection. onTouch returns false, so item clicks still reach
		// GridClickListener.
		weekGrid.setOnTouchListener(this);
		menuButton.setOnClickListener(this);
		
	}

	public void showNoticesForDate(long date) {
		// -1: no active notice on this date, 2: booked/working, 3: payment stage or finished
		int result = -1;
		int counter = 0;
		// Each notice touching the date in a booked or payment/finish state refills listnotice
		// with every notice touching that date, whatever its state. The last such notice picks 2
		// or 3, and counter counts them. Notices in any other state leave result at -1.
		for (VModelWork s : noticeResult) {
			if (s.isAboutDay(date)) {
				if (s.State == CommonDef.NoticeState.employ || s.State == CommonDef.NoticeState.working) {
					result = 2;
					counter++;
					noticeList.setVisibility(View.VISIBLE);
					listnotice.clear();
					for (VModelWork item : noticeResult) {
						if (item.isAboutDay(date)) {
							listnotice.add(item);
						}
					}
					noticeAdapter.notifyDataSetChanged();
				} else if (s.State == CommonDef.NoticeState.wait_pay
						|| s.State == CommonDef.NoticeState.pay_offline
						|| s.State == CommonDef.NoticeState.pay_later
						|| s.State == CommonDef.NoticeState.finish) {
					result = 3;
					counter++;
					noticeList.setVisibility(View.VISIBLE);
					listnotice.clear();
					for (VModelWork item : noticeResult) {
						if (item.isAboutDay(date)) {
							listnotice.add(item);
						}
					}
					noticeAdapter.notifyDataSetChanged();
				} else if (counter == 0) {
					result = -1;
				}
			}
		}
		
		// For today or later, the search entry shows only when no counted notice exists.
		if (date >= todayMillis) {
			if (counter > 0) {
				searchLayout.setVisibility(View.GONE);
				lineText.setVisibility(View.GONE);
			} else {
				searchLayout.setVisibility(View.VISIBLE);
				lineText.setVisibility(View.VISIBLE);
			}
		}

		if (result == -1) {
			if (date >= todayMillis) {
				try {
					// State 0 marks the no-time icon and 1 marks the having-time icon. Any other
					// value or a missing key leaves both plain. A getAsInt failure is swallowed
					// and leaves the icons as they were.
					if (dateStates != null && dateStates.get(String.valueOf(date)) != null) {
						int state = dateStates.get(String.valueOf(date)).getAsInt();
						if (state == 0) {
							havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
							noTimeIcon.setImageResource(R.drawable.touxuan_img);
							noNoticeLayout.setVisibility(View.VISIBLE);
							noticeList.setVisibility(View.GONE);
						} else if (state == 1) {
							havingTimeIcon.setImageResource(R.drawable.touxuan_img);
							noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
							noNoticeLayout.setVisibility(View.VISIBLE);
							noticeList.setVisibility(View.GONE);
						} else {
							havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
							noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
							noNoticeLayout.setVisibility(View.VISIBLE);
							noticeList.setVisibility(View.GONE);
						}
					} else {
						havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
						noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
						noNoticeLayout.setVisibility(View.VISIBLE);
						noticeList.setVisibility(View.GONE);
					}
				} catch (Exception e) {

				}
			} else {
				// A past date with no active notice shows neither the availability panel nor the
				// list.
				noNoticeLayout.setVisibility(View.GONE);
				noticeList.setVisibility(View.GONE);
			}
		} else {
			// With a counted notice, the loop has already shown the list, and a past date also
			// hides the availability panel.
			if (date < todayMillis) {
				noNoticeLayout.setVisibility(View.GONE);
			}
		}
	}

	// Builds a new formatter on each call and returns the current date as "yyyy-MM-dd".
	public static String todayString() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(d);
		return date;
	}

	private void showMenuDialog() {
		Bundle bundle = new Bundle();
		Dialog menuDialog = new ActionDialog(MDWorkActivity.this, R.style.MyDialog, bundle);
		menuDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		menuDialog.show();
		menuDialog.setCanceledOnTouchOutside(true);

		// The buttons are looked up after show(). Two of them get their labels and color set here.
		Button cancelButton = (Button) menuDialog.findViewById(R.id.btn_take_cancel);
		Button shareButton = (Button) menuDialog.findViewById(R.id.bt_Camera);
		Button notifyAllButton = (Button) menuDialog.findViewById(R.id.bt_Photo);
		
		shareButton.setText("分享");
		shareButton.setTextColor(Color.parseColor("#00a5c5"));
		notifyAllButton.setText("全部通告");
		
		cancelButton.setOnClickListener(new DialogCancelListener(this, menuDialog));
		shareButton.setOnClickListener(new ShareClickListener(this, menuDialog));
		notifyAllButton.setOnClickListener(new NotifyAllClickListener(this, menuDialog));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			noNoticeLayout.setVisibility(View.GONE);
			previousMonth();
			break;
		case R.id.btn_right:
			noNoticeLayout.setVisibility(View.GONE);
			nextMonth();
			break;
		case R.id.btn_menu:
			showMenuDialog();
			break;
		case R.id.lly_tosearch:
			Intent intent = new Intent();
			intent.setClass(mContext, MDSearchActivity.class);
			intent.putExtra("flag", "1");
			startActivity(intent);
			break;
		case R.id.img_havingTime:
			// Toggle: a stored -1 or 0, or no entry, sends 1 and marks this icon. A stored 1 or
			// any other value sends -1 and clears both icons. The icons change at once, before
			// loadNotices reloads.
			startWaitDialog();
			if (dateStates != null && dateStates.get(String.valueOf(selectedDate)) != null) {
				int state = dateStates.get(String.valueOf(selectedDate)).getAsInt();
				if (state == -1) {
					UserService.getInstance().updateCalendar(selectedDate, 1L);
					havingTimeIcon.setImageResource(R.drawable.touxuan_img);
					noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				} else if (state == 0) {
					UserService.getInstance().updateCalendar(selectedDate, 1L);
					havingTimeIcon.setImageResource(R.drawable.touxuan_img);
					noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				} else {
					UserService.getInstance().updateCalendar(selectedDate, -1L);
					havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				}
			} else {
				UserService.getInstance().updateCalendar(selectedDate, 1L);
				havingTimeIcon.setImageResource(R.drawable.touxuan_img);
				noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
				loadNotices();
			}
			break;
		case R.id.img_noTime:
			// Mirror of the having-time toggle: a stored -1 or 1, or no entry, sends 0. A stored 0
			// or any other value sends -1.
			startWaitDialog();
			if (dateStates != null && dateStates.get(String.valueOf(selectedDate)) != null) {
				int state = dateStates.get(String.valueOf(selectedDate)).getAsInt();
				if (state == -1) {
					UserService.getInstance().updateCalendar(selectedDate, 0L);
					noTimeIcon.setImageResource(R.drawable.touxuan_img);
					havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				} else if (state == 1) {
					UserService.getInstance().updateCalendar(selectedDate, 0L);
					noTimeIcon.setImageResource(R.drawable.touxuan_img);
					havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				} else {
					UserService.getInstance().updateCalendar(selectedDate, -1L);
					havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					noTimeIcon.setImageResource(R.drawable.weigouxuan_img);
					loadNotices();
				}
			} else {
				UserService.getInstance().updateCalendar(selectedDate, 0L);
				noTimeIcon.setImageResource(R.drawable.touxuan_img);
				havingTimeIcon.setImageResource(R.drawable.weigouxuan_img);
				loadNotices();
			}
			break;
		default:
			break;
		}
	}

	public void previousMonth() {
		Calendar ca = Calendar.getInstance();
		try {
			// Appending "-01" gives the first of the shown month. Calendar.add rolls the year, so
			// January becomes December of the previous year, and the result is written back as
			// "yyyy-MM".
			ca.setTime(dateFormat.parse(AppSettings.currentMonth + "-01"));
			ca.add(Calendar.MONTH, -1);
			AppSettings.currentMonth = this.yearAndMonthFormat.format(Long.valueOf(ca.getTimeInMillis()));
			buildCalendar();
			rightButton.setClickable(true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// setupCalendarGrid must already have run so calendarAdapter exists. This still runs after
		// a parse failure, redisplaying the unchanged list.
		calendarAdapter.notifyDataSetChanged();
	}

	public void nextMonth() {
		Calendar ca = Calendar.getInstance();

		try {
			// Same as previousMonth, moving forward one month. Calendar.add turns December into
			// January of the next year.
			ca.setTime(dateFormat.parse(AppSettings.currentMonth + "-01"));
			ca.add(Calendar.MONTH, 1);
			AppSettings.currentMonth = this.yearAndMonthFormat.format(Long.valueOf(ca.getTimeInMillis()));
			buildCalendar();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendarAdapter.notifyDataSetChanged();
	}

	public void buildCalendar() {
		// stringList receives a "d日" label below for each later day with a positive availability
		// state.
		AppState.getInstance().stringList.clear();
		Calendar ca = Calendar.getInstance();
		String param = AppSettings.currentMonth;
		
		monthText.setText(param);
		AppSettings.currentMonth = param;

		try {
			// If parsing fails, ca keeps the current time, so the month length and year come from
			// now.
			ca.setTime(this.yearAndMonthFormat.parse(param));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int mDaysInMonth = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
		currentYear = ca.get(Calendar.YEAR);
		currentMonth = ca.get(Calendar.MONTH) + 1;
		try {
			ca.setTime(dateFormat.parse(param + "-01"));
			// Example: a month whose first day is a Wednesday has DAY_OF_WEEK 4, giving offset 3.
			offset = ca.get(Calendar.DAY_OF_WEEK) - 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// One slot per grid cell. A 30-day month with offset 3 needs 33 cells.
		dayFlags = new int[offset + mDaysInMonth];
		dayLabels = new String[offset + mDaysInMonth];
		itemList.clear();
		for (int i = 0; i < offset + mDaysInMonth; i++) {
			PhotoInfo item = new PhotoInfo();
			// With offset 3, cells 0 to 2 give dates -2 to 0 and stay blank, and cell 3 is day 1.
			int date = i + 1 - offset;
			item.setUrl(date <= 0 ? "" : String.valueOf(date));
			// Path and index come from days only when that list has an entry for the date.
			// Otherwise the cell gets path "0" and index -1.
			if (date > 0 && date <= days.size()) {
				item.setPath(days.get(date - 1).getPath());
				item.setIndex(days.get(date - 1).getIndex());
			} else {
				item.setPath("0");
				item.setIndex(-1);
			}
			String dayLabel = date <= 0 ? "" : String.valueOf(date);
			if (!dayLabel.equals("")) {
				// Builds an unpadded string such as "yyyy-MM-7", which the "y-M-d" pattern in
				// parseDateToMillis accepts.
				long currentDateLong = parseDateToMillis(param + "-"
						+ (date <= 0 ? "" : String.valueOf(date)));
				// A booked notice marks 2 and a payment/finish notice marks 3, with a later notice
				// in the list overwriting an earlier mark. Other states reset to -1 only if no 2
				// or 3 is set yet.
				for (VModelWork s : noticeResult) {
					if (s.isAboutDay(currentDateLong)) {
						if (s.State == CommonDef.NoticeState.employ
								|| s.State == CommonDef.NoticeState.working) {
							item.setIndex(2);
						} else if (s.State == CommonDef.NoticeState.wait_pay
								|| s.State == CommonDef.NoticeState.pay_offline
								|| s.State == CommonDef.NoticeState.pay_later
								|| s.State == CommonDef.NoticeState.finish) {
							item.setIndex(3);
						} else if (item.getIndex() != 2 && item.getIndex() != 3) {
							item.setIndex(-1);
						}
					}
				}
				// This runs after the notice loop, so for days after today it replaces a 2 or 3
				// mark. State 0 gives 1, and a positive state gives 0 plus a label. Today is
				// excluded. A null dateStates or a missing key throws inside the try, is caught,
				// and leaves the index as it was.
				if (currentDateLong >= todayMillis) {
					try {
						int dateStateInt = dateStates.get(String.valueOf(currentDateLong)).getAsInt();
						if (currentDateLong != todayMillis) {
							if (dateStateInt == 0) {
								item.setIndex(1);
							} else if (dateStateInt > 0) {
								AppState.getInstance().stringList.add(parseTime("d日", currentDateLong) + "");
								item.setIndex(0);
							}
						}
					} catch (Exception e) {

					}
				}
			}
			itemList.add(item);
		}
	}

	public long parseDateToMillis(String date) {
		// Parses in the default time zone and returns local midnight. On a parse failure it
		// returns 0, which is below any real todayMillis.
		SimpleDateFormat df = new SimpleDateFormat("y-M-d");
		long dateMillis = 0;
		try {
			Date d = df.parse(date);
			dateMillis = d.getTime();
			System.out.println(dateMillis);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return dateMillis;
	}

	public void setupCalendarGrid() {
		// Must run before previousMonth or nextMonth, since those notify this adapter.
		calendarAdapter = new CalendarAdapter(this, itemList);
		weekGrid.setAdapter(calendarAdapter);
		// A transparent selector hides the grid's default press highlight.
		weekGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	private void loadNotices() {
		// The response goes to NoticeFetchCallback, which holds a reference to this activity.
		SyrabexApi.getInstance().getMyNoticeList(null, 0L, 10000, new NoticeFetchCallback(this));
	}
	
	private long lastBackPressTime;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press only shows a toast, because lastBackPressTime starts at 0. A second
		// press within 2000 ms, such as 1500 ms later, exits the app. One 2500 ms later shows the
		// toast again and restarts the window. The key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime < 2000) {
				ModelApplication.getInstance();
				ModelApplication.exitApp();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private float downX = 0;
	private float upX = 0;
	private VelocityTracker velocityTracker;
	private int velocityX = 0;
	
	private void trackVelocity(MotionEvent event) {
		// Obtained once on the first move and reused for later gestures.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}
	
	private int currentVelocityX() {
		// 1000 gives pixels per second. The sign is dropped, so direction comes from downX and upX
		// instead.
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}
	
	// A fast horizontal swipe on the calendar grid switches to the previous or next month
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getRawX();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			trackVelocity(event);
			velocityX = currentVelocityX();
			break;
		case MotionEvent.ACTION_UP: {
			upX = event.getRawX();
			// downX - upX below -150 means the finger moved right. For example, down at 100 and up
			// at 300 gives -200, which goes to the previous month if the last move's speed
			// exceeded 2500 px/s. ACTION_UP has no break and falls into default, which only
			// breaks.
			if (downX - upX < -150) {
				if (velocityX > 2500) {
					noNoticeLayout.setVisibility(View.GONE);
					previousMonth();
				}
			} else if (downX - upX > 150) {
				if (velocityX > 2500) {
					noNoticeLayout.setVisibility(View.GONE);
					nextMonth();
				}
			}
		}
		
		default:
			break;
		}
		// Returning false lets the grid still handle the event, including item clicks.
		return false;
	}

}
