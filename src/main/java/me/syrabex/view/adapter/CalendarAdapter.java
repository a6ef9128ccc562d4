/*
 * Feeds a grid of day cells. Each PhotoInfo supplies the day number as its url string and a status
 * code as its index, and getView turns these into a text colour and a status icon. Cells are
 * recycled through a GridItemViewHolder stored in each view's tag. A cell counts as today when
 * AppSettings.currentMonth, a dash and the zero-padded day together equal the string from
 * getToday().
 */
package me.syrabex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.syrabex.model_client.R;
import me.syrabex.util.AppSettings;
import me.syrabex.view.model.AppGridListItem;
import me.syrabex.view.model.GridItemViewHolder;
import me.syrabex.view.model.PhotoInfo;

@SuppressLint("SimpleDateFormat")
public class CalendarAdapter extends BaseAdapter {

	/**
	 * Held by reference rather than copied; every adapter method reads this list directly.
	 */
	List<PhotoInfo> items;

	LayoutInflater inflater;
	Context context;
	boolean highlight = false;

	public CalendarAdapter(Context context, List<PhotoInfo> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setHighlight(int pp, boolean highlight) {
		this.highlight = highlight;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only a fresh cell is inflated and has its three child views looked up; a recycled
		// convertView already carries its holder in the tag, so findViewById is not repeated.
		GridItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ptc_date_item, null, false);
			AppGridListItem item = (AppGridListItem) convertView
					.findViewById(R.id.lly_view_bg);
			TextView textView = (TextView) convertView
					.findViewById(R.id.tv_date_no);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.tv_abnormal);
			viewHolder = new GridItemViewHolder(item, textView, imageView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridItemViewHolder) convertView.getTag();
		}
		// An empty url leaves date empty, so that cell never matches today. Otherwise single
		// digits are padded: url "7" gives currentMonth + "-07", and url "15" gives currentMonth +
		// "-15". A non-numeric url makes parseInt throw NumberFormatException.
		String date = "";
		if (!items.get(position).getUrl().equals("")) {
			if (Integer.parseInt(items.get(position).getUrl()) >= 10) {
				date = AppSettings.currentMonth + "-"
						+ items.get(position).getUrl();
			} else {
				date = AppSettings.currentMonth + "-0"
						+ items.get(position).getUrl();
			}

		}

		// Colour, icon visibility and background are reset first because a recycled cell may still
		// hold the accent colour or a hidden icon from the day it showed before.
		viewHolder.textView.setTextColor(Color.parseColor("#525252"));
		viewHolder.imageView.setVisibility(View.VISIBLE);
		viewHolder.item.setBackgroundResource(R.drawable.rili_bg);
		// Codes 0 to 3 each pick their own status icon, and -1 hides the icon. On today's date
		// each of these codes shows the today icon and the accent colour instead.
		if (items.get(position).getIndex() == 0) {
			if (date.equals(getToday())) {
				viewHolder.textView
						.setTextColor(Color.parseColor("#ff87a0"));
				viewHolder.imageView
						.setImageResource(R.drawable.img_jintian);
			} else {
				viewHolder.imageView
						.setImageResource(R.drawable.xiuxi_img);
			}
		} else if (items.get(position).getIndex() == 1) {
			if (date.equals(getToday())) {
				viewHolder.textView
						.setTextColor(Color.parseColor("#ff87a0"));
				viewHolder.imageView
						.setImageResource(R.drawable.img_jintian);
			} else {
				viewHolder.imageView.setImageResource(R.drawable.mk_img);
			}
		} else if (items.get(position).getIndex() == 2) {
			if (date.equals(getToday())) {
				viewHolder.textView
						.setTextColor(Color.parseColor("#ff87a0"));
				viewHolder.imageView
						.setImageResource(R.drawable.img_jintian);
			} else {
				viewHolder.imageView
						.setImageResource(R.drawable.qizhito_img);
			}

		} else if (items.get(position).getIndex() == 3) {

			if (date.equals(getToday())) {
				viewHolder.textView
						.setTextColor(Color.parseColor("#ff87a0"));
				viewHolder.imageView
						.setImageResource(R.drawable.img_jintian);
			} else {
				viewHolder.imageView.setImageResource(R.drawable.img_annto);
			}

		} else if (items.get(position).getIndex() == -1) {
			if (date.equals(getToday())) {
				viewHolder.textView
						.setTextColor(Color.parseColor("#ff87a0"));
				viewHolder.imageView
						.setImageResource(R.drawable.img_jintian);
			} else {
				viewHolder.imageView.setVisibility(View.GONE);
			}

		}

		// The raw day text is shown, so a cell with an empty url appears blank.
		viewHolder.textView.setClickable(false);
		viewHolder.textView.setText(items.get(position).getUrl());

		return convertView;
	}

	/**
	 * A new SimpleDateFormat is built on every call and uses the default locale and time zone;
	 * getView calls this once for each cell whose index is from 0 to 3 or -1.
	 */
	public static String getToday() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
}
