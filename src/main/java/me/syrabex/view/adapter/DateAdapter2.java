/*
 * Shows a list of dates, given as epoch milliseconds, in date_lst rows as month and day with a
 * fixed icon. The select-mode flags and their accessors only hold state; getView does not read
 * them, so every row draws alike. addDates appends to the current list in place, while setDates
 * replaces it; either way the ListView needs notifying.
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;

public class DateAdapter2 extends BaseAdapter {
	class DateViewHolder {
		TextView dateText;
		ImageView selectIcon;
	}

	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("unused")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final LayoutInflater inflater;
	Activity activity;
	public boolean allSelected=false;
	public boolean selectMode = false;
	private List<Long> dates;

	public DateAdapter2(List<Long> dates, Activity activity) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dates = dates;
		this.activity = activity;
	}
	
	public boolean isSelectMode() {
		return selectMode;
	}

	public void setSelectMode(boolean selectMode)
	{
		this.selectMode = selectMode;
	}

	public List<Long> getDates() {
		return dates;
	}

	public void setDates(List<Long> dates) {
		this.dates = dates;
	}
	
	/**
	 * Appends to the list passed in at construction or through setDates, so that caller's list
	 * grows too; it fails if that list is unmodifiable.
	 */
	public void addDates(List<Long> list) {
		dates.addAll(list);
	}

	public int getCount() {
		return dates.size();
	}

	public Object getItem(int i) {
		return dates.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(int itemIndex, View itemView, ViewGroup parent) {
		DateViewHolder holder = null;

		if (itemView == null) {
			holder = new DateViewHolder();
			// Inflating with parent and false gives the row the ListView's layout params without
			// attaching it, since the adapter view attaches rows itself.
			itemView = inflater.inflate(R.layout.date_lst, parent, false);

			holder.dateText = (TextView) itemView.findViewById(R.id.txt_date);
			holder.selectIcon = (ImageView) itemView.findViewById(R.id.img_isSelect);

			itemView.setTag(holder);
		}

		holder = (DateViewHolder) itemView.getTag();
		// The Long is unboxed when passed to formatTime, so a null entry throws; March 5, for
		// example, prints "3月5日".
		Long row = dates.get(itemIndex);
		holder.dateText.setText(DateAdapter2.formatTime("M月d日",
				row));
		holder.selectIcon.setImageResource(R.drawable.car_img);

		return itemView;
	}

	public static String formatTime(String format, long value) {
		Date date = new Date(value);
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
		return formatter.format(date);
	}
}
