/*
 * Backs a grid of day cells from PhotoInfo entries, where each entry's url holds the day number as
 * text and its index picks the cell's marker. getView recycles cells through a GridItemViewHolder
 * kept in the view's tag and rebuilds a yyyy-MM-dd date from AppSettings.yearMonth and the day. It
 * compares that date with getToday. Index 0 shows the selected marker; index -1 shows the today
 * marker and pink text only on today's date, and otherwise hides the marker.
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
public class DateAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<PhotoInfo> dates;
    boolean checkable = false;

    public DateAdapter(Context context, List<PhotoInfo> dates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dates = dates;
    }

    public int getCount() {
        return dates.size();
    }

    public Object getItem(int position) {
        return dates.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    public void setCheckable(int num,boolean checkable){
		this.checkable=checkable;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder holder;
        String date = "";
        // Inflating only when no recycled view is passed keeps the findViewById lookups to once
        // per cell view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ptc_date_item, null,
                    false);
            AppGridListItem item = (AppGridListItem) convertView.findViewById(R.id.lly_view_bg);
            TextView textView = (TextView) convertView
                    .findViewById(R.id.tv_date_no);
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.tv_abnormal);
            holder = new GridItemViewHolder(item, textView, imageView);
            convertView.setTag(holder);
        } else {

            holder = (GridItemViewHolder) convertView.getTag();
        }
        // An empty url leaves date empty, so that cell cannot match today. Otherwise url must
        // parse as an integer or parseInt throws.
        if (!dates.get(position).getUrl().equals("")) {
            int integer = Integer.parseInt(dates.get(position).getUrl());
            // Days below 10 are zero-padded to match getToday's dd layout: day 7 gives yearMonth +
            // "-07" and day 15 gives yearMonth + "-15".
            if (integer >= 10) {
                date = AppSettings.yearMonth + "-" + dates.get(position).getUrl();
            } else {
                date = AppSettings.yearMonth + "-0" + dates.get(position).getUrl();

            }
        }
        // Color, marker visibility and background are reset on each bind because a recycled view
        // still carries the previous cell's state.
        holder.textView.setTextColor(Color.parseColor("#525252"));
        holder.imageView.setVisibility(View.VISIBLE);

        holder.item.setBackgroundResource(R.drawable.rili_bg);
        if (dates.get(position).getIndex() == 0) {

            holder.imageView.setImageResource((R.drawable.date_img_select));
        } else if (dates.get(position).getIndex() == -1) {

            if (date.equals(getToday())) {

                holder.textView.setTextColor(Color.parseColor("#ff87a0"));
                holder.imageView.setImageResource((R.drawable.img_jintian));
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

        }
        holder.textView.setClickable(false);
        holder.textView.setText(dates.get(position).getUrl());
        return convertView;
    }

    /**
     * 获取当前日期
     */
    public static String getToday() {
        // Uses the device's current time and default time zone, with a new formatter on each call.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return dateFormat.format(date);
    }

}
