/*
 * Shows a month calendar grid of a model's bookings together with the list of notices that touch a
 * selected day. onResume and the menu button reset the view to the current month and today, redraw
 * that day's notices from the works list, and request the notice list through one of three APIs
 * chosen by the Role intent extra. buildCalendar turns the shared AppSettings.currentMonth string,
 * works, monthDays and dateStates into the gridDays cells, and bindWeekAdapter attaches those
 * cells to the grid. The arrow buttons and fast horizontal swipes move currentMonth by one month
 * and rebuild the cells.
 */
package me.syrabex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import me.syrabex.api.BusinessApi;
import me.syrabex.api.GuestApi;
import me.syrabex.api.SyrabexApi;
import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.adapter.CalendarAdapter;
import me.syrabex.view.adapter.NoticeAdapter2;
import me.syrabex.view.model.AppGridListItem;
import me.syrabex.view.model.PhotoInfo;
import me.syrabex.widget.LinearlayoutView;

/**
 * 模型档期表
 *
 */
@SuppressLint("SimpleDateFormat")
public class ScheduleActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Static, so one Handler is shared by every instance of this screen.
	 */
	public static Handler mainHandler = new Handler();

	TextView backButton;
	/** 菜单按钮 */
	TextView menuButton;
	/** 图片容器 */
	LinearLayout bitmapContainer;

	/** 档期日历Grid */
	GridView weekGrid;
	/** 档期年月日文字 */
	TextView monthText;
	/** 档期左按钮 */
	ImageView leftButton;
	/** 档期右按钮 */
	ImageView rightButton;
	/** 档期条目适配器 */
	CalendarAdapter weekAdapter;
	/**
	 * Day states keyed by the decimal string of a day's millis as returned by parseDateMillis. In
	 * buildCalendar a value of 0 marks a day off and a positive value marks a bookable day. It may
	 * be null; lookups then either are skipped or throw inside a try that swallows the exception.
	 */
	JsonObject dateStates;
	/** 容纳档期和已选通告的容器 */
	LinearlayoutView bodyView;
	/** 最外层滚动区域 */
	ScrollView scrollView;
	/** 通告列表 */
	MyListView noticeList;
	/** 通告适配器 */
	NoticeAdapter2 noticeAdapter;
	/**
	 * Reallocated by buildCalendar to one slot per grid cell, leading blank cells included.
	 */
	int[] dayValues;
	String[] dayLabels;
	/**
	 * Both values come from parseDateMillis, so they compare directly with dateStates keys and
	 * with the values passed to isAboutDay.
	 */
	long currentDayMillis;
	long todayMillis;
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat weekdayFormat = new SimpleDateFormat("E");
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	SimpleDateFormat monthNumberFormat = new SimpleDateFormat("M");
	/**
	 * Set by buildCalendar; month is 1-based, and firstWeekOffset is the number of blank cells
	 * before day 1.
	 */
	int year = 0;
	int month = 0;
	int firstWeekOffset = 0;
	/**
	 * Per-day source of path and index, looked up by day of month minus one; days beyond its size
	 * get default values.
	 */
	List<PhotoInfo> monthDays = new ArrayList<PhotoInfo>();
	/**
	 * The list CalendarAdapter holds; buildCalendar clears and refills this same instance, so the
	 * adapter keeps seeing it.
	 */
	List<PhotoInfo> gridDays = new ArrayList<PhotoInfo>();
	/**
	 * works drives both the calendar highlights and the notice list; notices is the list
	 * NoticeAdapter2 holds, and it is refilled in place.
	 */
	List<VModelWork> works = new ArrayList<VModelWork>();
	List<Notice> notices = new ArrayList<Notice>();
	AppGridListItem selectedItem = null;
	Handler handler = new ScheduleHandler(this);
	String selectedDate;
	Long userId;
	String role;

	/**
	 * Only clears the AppState day list and wires the views here; dates and data are set in
	 * onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule);
		// 初始化数据
		AppState.getInstance().stringList.clear();
		// 初始化界面控件
		initViews();
	}

	/**
	 * Runs every time the screen returns, so the month jumps back to the current one and the data
	 * is requested again. The day's notices are drawn from works as they stand before that reload.
	 */
	@Override
	public void onResume() {
		// 当前年月
		AppSettings.currentMonth = monthFormat.format(new Date());
		// 获取当前年月日期(yyyy-MM-dd)
		todayMillis = parseDateMillis(dayFormat.format(new Date()));
		currentDayMillis = todayMillis;
		// 显示当天通告
		showNoticesForDay(todayMillis);
		// 加载通告
		loadUserData();
		super.onResume();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		// 标题
		backButton = (TextView) findViewById(R.id.btn_back);
		// 菜单按钮
		menuButton = (TextView) findViewById(R.id.btn_menu);
		// 图片容器
		bitmapContainer = (LinearLayout) findViewById(R.id.lly_myBitmap);
		// 初始化档期控件
		weekGrid = (GridView) findViewById(R.id.gridViewWeek);
		// 档期年月日文字
		monthText = (TextView) findViewById(R.id.tv_month);
		// 档期左右按钮
		leftButton = (ImageView) findViewById(R.id.btn_left);
		rightButton = (ImageView) findViewById(R.id.btn_right);
		// 容纳档期和已选通告的容器
		bodyView = (LinearlayoutView) findViewById(R.id.grid_bodyView);
		// 最外层滚动区域
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// Hands the outer scroll view to the body container.
		bodyView.scrollView = scrollView;
		// 初始化通告
		noticeList = (MyListView) findViewById(R.id.list_Notice);
		// The adapter keeps a reference to notices, which showNoticesForDay mutates before calling
		// notifyDataSetChanged.
		noticeAdapter = new NoticeAdapter2(notices, this, noticeList, 1);
		noticeList.setAdapter(noticeAdapter);
		// 档期的点击事件
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		// 通告的点击事件
		noticeList.setOnItemClickListener(new NoticeItemClickListener2(this));
		weekGrid.setOnItemClickListener(new CalendarItemClickListener(this));
		// The grid gets both an item-click listener and this touch listener; onTouch returns
		// false, so clicks are still delivered.
		weekGrid.setOnTouchListener(this);
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 显示当前选中日号对应的通告信息
	 *
	 * @param dayMillis 传入的时间（long）
	 */
	public void showNoticesForDay(long dayMillis) {
		// The flag stays -1 unless some work touching the day is hired or working (2), or is in a
		// payment or finished state (3). Once the flag is set, the last else-if keeps later works
		// in other states from resetting it.
		int noticeStateFlag = -1;
		for (VModelWork item : works) {
			// 如果当前通告包含当前日号
			if (item.isAboutDay(dayMillis)) {
				// Either matching state rebuilds notices from every work that touches the day,
				// whatever that work's state. Several qualifying works therefore rebuild the same
				// list repeatedly.
				if (item.State == CommonDef.NoticeState.employ || item.State == CommonDef.NoticeState.working) {
					// 入选通告
					noticeStateFlag = 2;
					noticeList.setVisibility(View.VISIBLE);
					notices.clear();
					for (VModelWork item2 : works) {
						if (item2.isAboutDay(dayMillis)) {
							notices.add(item2);
						}
					}
					noticeAdapter.notifyDataSetChanged();
				} else if (item.State == CommonDef.NoticeState.wait_pay || item.State == CommonDef.NoticeState.pay_offline || item.State == CommonDef.NoticeState.pay_later || item.State == CommonDef.NoticeState.finish) {
					// 支付或已完成通告
					noticeStateFlag = 3;
					noticeList.setVisibility(View.VISIBLE);
					notices.clear();
					for (VModelWork item2 : works) {
						if (item2.isAboutDay(dayMillis)) {
							notices.add(item2);
						}
					}
					noticeAdapter.notifyDataSetChanged();
				} else if (noticeStateFlag != 2 && noticeStateFlag != 3) {
					noticeStateFlag = -1;
				}
			}
		}
		// When no work qualifies, each branch below hides the list. If the dateStates value can't
		// be read as an int, the exception is swallowed and visibility stays as it was.
		if (noticeStateFlag == -1) {
			// 如果当前日期大于当前天数
			if (dayMillis >= todayMillis) {
				try {
					if (dateStates != null && dateStates.get(String.valueOf(dayMillis)) != null) {
						int state = dateStates.get(String.valueOf(dayMillis)).getAsInt();
						if (state == 0) {
							// 不工作
							noticeList.setVisibility(View.GONE);
						} else if (state == 1) {
							// 档期可能有工作
							noticeList.setVisibility(View.GONE);
						} else {
							noticeList.setVisibility(View.GONE);
						}
					} else {
						noticeList.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
			} else {
				noticeList.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取指定格式化的全国时间
	 *
	 * @return yyyy-MM-dd
	 */
	public static String today() {
		// Builds a new formatter on each call instead of using the activity's instance fields,
		// which lets it be static.
		Date today = new Date();
		return new SimpleDateFormat("yyyy-MM-dd").format(today);
	}

	/**
	 * 档期按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			// Performs the same refresh as onResume: current month, today's notices, then a
			// reload.
			case R.id.btn_menu:
				// 当前年月
				AppSettings.currentMonth = monthFormat.format(new Date());
				// 获取全国当前时间yyyy-MM-dd格式
				todayMillis = parseDateMillis(dayFormat.format(new Date()));
				currentDayMillis = todayMillis;
				// 显示当天通告
				showNoticesForDay(todayMillis);
				// 加载通告
				loadUserData();
				break;
			case R.id.btn_right:
				nextMonth();
				break;
			case R.id.btn_left:
				previousMonth();
				break;
			default:
				break;
		}
	}

	/**
	 * 选择上一个月
	 */
	public void previousMonth() {
		// Does nothing until bindWeekAdapter has created weekAdapter. Calendar.add rolls the year
		// over, so stepping back from month 01 gives month 12 of the year before.
		if (weekAdapter != null) {
			Calendar calendar = Calendar.getInstance();
			try {
				// Calendar初始化当前年月
				calendar.setTime(dayFormat.parse(AppSettings.currentMonth + "-01"));
				// 月减一
				calendar.add(Calendar.MONTH, -1);
				// 格式化时间
				AppSettings.currentMonth = monthFormat.format(calendar.getTimeInMillis());
				// 重新载入数据
				buildCalendar();
				// 恢复右按钮可点击
				rightButton.setClickable(true);
			} catch (ParseException e) {
				// If currentMonth can't be parsed, the month stays unchanged and the adapter is
				// still notified below.
				e.printStackTrace();
			}
			weekAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 选择下一个月
	 */
	public void nextMonth() {
		// Mirrors previousMonth with a step of +1 month; it does not change whether rightButton is
		// clickable.
		if (weekAdapter != null) {
			Calendar calendar = Calendar.getInstance();
			try {
				// Calendar初始化当前年月
				calendar.setTime(dayFormat.parse(AppSettings.currentMonth + "-01"));
				// 月加一
				calendar.add(Calendar.MONTH, 1);
				// 格式化时间
				AppSettings.currentMonth = monthFormat.format(calendar.getTimeInMillis());
				// 重新载入数据
				buildCalendar();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			weekAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化档期星期数组并获取当前月有几号
	 */
	public void buildCalendar() {
		// 清空有特别档期状态的日期列表
		AppState.getInstance().stringList.clear();
		// The Calendar starts at the current moment. If parsing below fails, days, year and month
		// are taken from the present month.
		Calendar calendar = Calendar.getInstance();
		// 当前年月
		String current = AppSettings.currentMonth;
		// 档期年月
		monthText.setText(current);
		AppSettings.currentMonth = current;
		try {
			calendar.setTime(monthFormat.parse(current));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 取某月的天数
		int days = calendar.getActualMaximum(Calendar.DATE);
		// Calendar.MONTH is 0-based, so 1 is added.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		// GridView显示的开始偏移量
		try {
			// The offset is DAY_OF_WEEK minus 1. A month starting on a Sunday (1) gets 0 blank
			// cells; one starting on a Wednesday (4) gets 3.
			calendar.setTime(dayFormat.parse(current + "-01"));
			// 获取本月从周几开始
			firstWeekOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// One cell per blank plus one per day: an offset of 3 with 30 days gives 33 cells.
		dayValues = new int[firstWeekOffset + days];
		dayLabels = new String[firstWeekOffset + days];
		// 清空当前月里面的时间信息的集合
		gridDays.clear();
		// rightIndex is the day of month for cell i. With an offset of 3, cells 0 to 2 get -2 to 0
		// and an empty label, and cell 3 gets day 1.
		for (int i = 0; i < firstWeekOffset + days; i++) { // Leading empty entries to match day of the week.
			PhotoInfo tem = new PhotoInfo();
			// 有无档期时间颜色的样式
			int rightIndex = i + 1 - firstWeekOffset;
			// 设置在指定位置放置指定的时间
			tem.setUrl(rightIndex <= 0 ? "" : rightIndex + "");
			// Path and index are copied from monthDays by day position when it has that many
			// entries; any other cell starts with path "0" and index -1.
			if (rightIndex > 0 && rightIndex <= monthDays.size()) {
				tem.setPath(monthDays.get(rightIndex - 1).getPath());
				tem.setIndex(monthDays.get(rightIndex - 1).getIndex());
			} else {
				tem.setPath("0");
				tem.setIndex(-1);
			}
			// 补位的空白格不计算档期状态
			if (rightIndex > 0) {
				// 设置星期的样式
				long currentDay = parseDateMillis(current + "-" + rightIndex);
				// The day key is the month string, a "-" and the unpadded day, which the "y-M-d"
				// parser accepts. Works touching the day set index 2 for hired or working and 3
				// for payment or finished. Any other state resets the index to -1 only when it
				// isn't already 2 or 3.
				for (VModelWork item : works) {
					// 如果当前通告包含当前日期
					if (item.isAboutDay(currentDay)) {
						// 如果是入选
						if (item.State == CommonDef.NoticeState.employ || item.State == CommonDef.NoticeState.working) {
							tem.setIndex(2);
						} else if (item.State == CommonDef.NoticeState.wait_pay || item.State == CommonDef.NoticeState.pay_offline || item.State == CommonDef.NoticeState.pay_later || item.State == CommonDef.NoticeState.finish) {
							// 如果是支付或已完成通告
							tem.setIndex(3);
						} else if (tem.getIndex() != 2 && tem.getIndex() != 3) {
							tem.setIndex(-1);
						}
					}
				}
				// 如果当前时间大于今天时间
				if (currentDay >= todayMillis) {
					// For future days only, the dateStates value overrides the work index: 0 gives
					// index 1, and a positive value gives index 0 and records the day label from
					// parseTime in AppState's list. Today itself is skipped. A missing key or a
					// null map throws inside the try and leaves the cell unchanged.
					try {
						// 获取档期信息
						int state = dateStates.get(String.valueOf(currentDay)).getAsInt();
						if (currentDay != todayMillis) {
							// 不是今天
							if (state == 0) {
								// 不工作
								tem.setIndex(1);
							} else if (state > 0) {
								// 档期可能有工作
								AppState.getInstance().stringList.add(String.valueOf(parseTime("d日", currentDay)));
								// 可以预约
								tem.setIndex(0);
							}
						}
					} catch (Exception e) {
					}
				}
			}
			// 添加到当前月面数据集合
			gridDays.add(tem);
		}
	}

	/**
	 * 获取指定日期的毫秒时间
	 *
	 * @param date y-M-d 格式的日期
	 * @return 毫秒时间，解析失败返回0
	 */
	public long parseDateMillis(String date) {
		// The "y-M-d" pattern accepts both padded and unpadded month and day, so dayFormat output
		// and buildCalendar's unpadded keys map to the same millis. The default time zone applies.
		long lRet = 0;
		SimpleDateFormat format = new SimpleDateFormat("y-M-d");
		try {
			Date tem = format.parse(date);
			lRet = tem.getTime();
			System.out.println(lRet);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lRet;
	}

	/**
	 * 档期适配器
	 */
	public void bindWeekAdapter() {
		// Creates the adapter over gridDays. Because buildCalendar refills that same list, later
		// month changes only need notifyDataSetChanged once this has run.
		weekAdapter = new CalendarAdapter(this, gridDays);
		weekGrid.setAdapter(weekAdapter);
		// A transparent selector removes the default highlight on grid cells.
		weekGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 加载通告数据
	 */
	private void loadUserData() {
		// Reads UserID (default 0) and Role on every call. Role "other" uses the guest API,
		// "business" or "fans" the business API, and "model" the model's own API; any other role
		// requests nothing. All three calls pass the same paging arguments and a callback that
		// holds this activity.
		Intent intent = getIntent();
		// 获取传递过来的模型id
		userId = intent.getLongExtra("UserID", 0);
		// 获取传递过来的模型角色
		role = intent.getStringExtra("Role");
		// 如果是游客进入
		if (role.equals("other")) {
			// 游客获取通告列表
			GuestApi.getInstance().getModelNoticeList(userId, 0, 0, 10000, new ScheduleDataCallback(this));
		} else if (role.equals("business") || role.equals("fans")) {
			// 商家和粉丝获取通告列表
			BusinessApi.getInstance().getModelNoticeList(userId, 0, 0, 10000, new ScheduleNoticeListBusinessCallback(this));
		} else {
			// 模型自己的账号获取通告列表
			if (role.equals("model")) {
				SyrabexApi.getInstance().getModelNoticeList(userId, 0, 0, 10000, new ScheduleNoticeListModelCallback(this));
			}
		}
	}

	/**
	 * 记录手指的确认动作是 滚动还是切换档期
	 */
	private VelocityTracker velocityTracker;

	/**
	 * 拖动时记录拖动的路径
	 *
	 * @param event 拖动事件
	 */
	private void trackVelocity(MotionEvent event) {
		// The tracker is created lazily on the first move and reused afterwards; every ACTION_MOVE
		// adds its event.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * 计算X轴方向的滑动速度
	 *
	 * @return 速度的绝对值（像素/秒）
	 */
	private int computeVelocityX() {
		// computeCurrentVelocity(1000) gives pixels per second; dropping the sign lets left and
		// right swipes share one threshold.
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getXVelocity());
	}

	/**
	 * 档期向右和 向左移动的判定值
	 */
	private float touchDownX = 0;
	/**
	 * Raw screen X positions of the finger at ACTION_DOWN and ACTION_UP.
	 */
	private float touchUpX = 0;
	/** 手指的速度 */
	private int velocityX = 0;

	/**
	 * 档期滑动事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// A swipe changes the month only when the raw X distance is over 150 px and the last
		// measured speed is over 2500 px/s. For example, down at 400 and up at 200 gives 200 >
		// 150, so a fast enough leftward swipe shows the next month. Returning false leaves the
		// touch for the grid to handle as well.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = ev.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				trackVelocity(ev);
				velocityX = computeVelocityX();
				break;
			case MotionEvent.ACTION_UP:
				touchUpX = ev.getRawX();
				// 向右滑动档期显示 上一月
				if (touchDownX - touchUpX < -150) {
					if (velocityX > 2500) {
						previousMonth();
					}
				} else if (touchDownX - touchUpX > 150) {
					// 向左滑动档期显示 下一月
					if (velocityX > 2500) {
						nextMonth();
					}
				}
				break;
		}
		return false;
	}
}
