/*
 * Month calendar for picking announcement dates. The month shown is AppSettings.yearMonth:
 * refreshView() rebuilds dateItems from it and from selectedDates, and the arrows change the month
 * and rebuild. Dates are kept as midnight milliseconds from parseDate(), so list lookups match. OK
 * copies the picks into SendAnnouncementActivity.selectedDates, and back discards them.
 */
package me.syrabex.view.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.BaseActivity;
import me.syrabex.view.adapter.DateAdapter;
import me.syrabex.view.model.PhotoInfo;

/**
 * 选择通告日期（可多选，只能选明天及以后）
 */
@SuppressLint("SimpleDateFormat")
public class AnnouncementDateActivity extends BaseActivity implements View.OnClickListener {

	TextView backButton;
	TextView okButton;
	TextView leftButton;
	TextView rightButton;
	TextView monthText;
	GridView dateGrid;
	DateAdapter adapter;
	/** 当前月的格子，url 为日（空白格为 ""），index 0 表示已选 */
	List<PhotoInfo> dateItems = new ArrayList<PhotoInfo>();
	long today;
	long selectedDate;
	List<Long> selectedDates = new ArrayList<Long>();
	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcement_date);
		// Formatting and then parsing drops the time of day, giving midnight, the same form as the
		// values in selectedDates.
		today = parseDate(dayFormat.format(new Date()));
		// Static month state shared across screens; each visit starts at the current month.
		AppSettings.yearMonth = monthFormat.format(new Date());

		backButton = (TextView) findViewById(R.id.btn_back);
		okButton = (TextView) findViewById(R.id.btn_ok);
		leftButton = (TextView) findViewById(R.id.btn_left);
		rightButton = (TextView) findViewById(R.id.btn_right);
		monthText = (TextView) findViewById(R.id.tv_month);
		dateGrid = (GridView) findViewById(R.id.grid_date);
		adapter = new DateAdapter(this, dateItems);
		dateGrid.setAdapter(adapter);
		dateGrid.setOnItemClickListener(new AnnouncementDateItemClickListener(this));
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		refreshView();
	}

	/** y-M-d 格式的日期的毫秒时间，解析失败返回0 */
	public long parseDate(String date) {
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("y-M-d");
		try {
			time = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/** 按 AppSettings.yearMonth 重建当月的格子 */
	void refreshView() {
		monthText.setText(AppSettings.yearMonth);
		dateItems.clear();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(parseDate(AppSettings.yearMonth + "-1"));
		// Leading blank cells, counted from Sunday: a month whose first day is a Wednesday has
		// DAY_OF_WEEK 4, so it gets 3 blanks and day 1 lands at index 3.
		int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int days = calendar.getActualMaximum(Calendar.DATE);
		for (int i = 0; i < offset + days; i++) {
			PhotoInfo item = new PhotoInfo();
			// Continuing that example, index 3 gives 3+1-3 = 1; indexes 0 to 2 give values of zero
			// or less and become blank cells.
			int day = i + 1 - offset;
			item.setUrl(day <= 0 ? "" : day + "");
			// Selection is looked up by value, so the parsed date must exactly equal the stored
			// one.
			item.setIndex(day > 0 && selectedDates.contains(parseDate(AppSettings.yearMonth + "-" + day)) ? 0 : -1);
			dateItems.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	private void changeMonth(int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(parseDate(AppSettings.yearMonth + "-1"));
		// Calendar rolls the year over, so moving forward from December gives January of the next
		// year.
		calendar.add(Calendar.MONTH, amount);
		AppSettings.yearMonth = monthFormat.format(calendar.getTime());
		refreshView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok:
			// Replaced only on OK, so backing out leaves the sending screen's dates unchanged.
			SendAnnouncementActivity.selectedDates.clear();
			SendAnnouncementActivity.selectedDates.addAll(selectedDates);
			finish();
			break;
		case R.id.btn_left:
			changeMonth(-1);
			break;
		case R.id.btn_right:
			changeMonth(1);
			break;
		default:
			break;
		}
	}
}
