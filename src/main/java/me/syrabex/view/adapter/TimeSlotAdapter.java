/*
 * Lists date slots for scheduling. Each row shows the slot's date, formatted from ItemInfo's id as
 * epoch milliseconds, plus tappable start and end times. A tap on either time opens a picker
 * through StartTimeClickListener or EndTimeClickListener, which write the chosen hour into the
 * slot's name or value and into the row text. The hours list and hourAdapter are shared with those
 * listeners and rebuilt on every tap.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.view.business.ItemInfo;
import me.syrabex.view.MyListView;

public class TimeSlotAdapter extends BaseAdapter{
	List<ItemInfo> slots;
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Scratch list of hour labels, cleared and refilled by whichever picker opens; the item
	 * listeners index into it.
	 */
	List<String> hours = new ArrayList<String>();
	TimeAdapter hourAdapter;
	boolean enabled;
	public TimeSlotAdapter(List<ItemInfo> slots, Activity activity, final MyListView listView) {
		this.inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.slots=slots;
		this.activity=activity;
	}
	

	public List<ItemInfo> getSlots() {
		return slots;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSlots(List<ItemInfo> slots) {
		this.slots = slots;
	}

	public int getCount() {
		return this.slots.size();
	}

	public Object getItem(int position) {
		return this.slots.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TimeSlotViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.set_datetime_lst, null);
			holder =new TimeSlotViewHolder();
			holder.title=(TextView) convertView.findViewById(R.id.txt_title);
			holder.startTime=(TextView) convertView.findViewById(R.id.txt_startTime);
			holder.endTime=(TextView) convertView.findViewById(R.id.txt_endTime);
			convertView.setTag(holder);
		} else {
			holder = (TimeSlotViewHolder) convertView.getTag();
		}
		ItemInfo item=slots.get(position);
		// The M月d日 pattern gives month and day without zero padding, for example 3月5日 for March 5.
		holder.title.setText(formatDate("M月d日",item.getId()));
		if(item.getName()!=null){
			holder.startTime.setText(item.getName());
		}else{
			holder.startTime.setText("开始时间");
		}
		if(item.getValue()!=null){
			holder.endTime.setText(item.getValue());
		}else{
			holder.endTime.setText("结束时间");
		}
		// Listeners are recreated on each bind, so a recycled row targets its current position.
		holder.startTime.setOnClickListener(new StartTimeClickListener(this,position));
		holder.endTime.setOnClickListener(new EndTimeClickListener(this,position));
		return convertView;
	}
	class TimeSlotViewHolder{
		TextView title;
		TextView startTime;
		TextView endTime;
	}
	/**
	 * A new SimpleDateFormat per call means no formatter instance is shared; Locale.CHINA fixes
	 * the locale, while the default time zone still applies.
	 */
	public static String formatDate(String dateFormat, long date) {
		Date dt = new Date(date);
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
		String result = sdf.format(dt);
		return result;
	}
}
