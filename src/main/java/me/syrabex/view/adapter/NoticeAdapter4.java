/*
 * Lists notices as rows showing start date, state text, title and city. Row views are recycled
 * through a NoticeViewHolder kept in each view's tag. The static formatDate helper turns a
 * millisecond timestamp string into a date formatted with a zh-CN locale, and getView uses it to
 * show StartTime as month/day.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.Notice;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

public class NoticeAdapter4 extends BaseAdapter {
	LayoutInflater inflater;
	List<Notice> notices;

	public NoticeAdapter4(List<Notice> notices, Context context,
			ListView listView) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.notices = notices;
	}

	@Override
	public int getCount() {

		return notices.size();
	}

	public List<Notice> getNotices() {
		return notices;
	}

	/**
	 * Only the list reference is replaced; the list view shows the new rows only after the adapter
	 * is notified of the change.
	 */
	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.bn_announcement_lst, null);
			holder = new NoticeViewHolder();
			holder.status = (TextView) convertView
					.findViewById(R.id.txt_status);
			holder.date = (TextView) convertView.findViewById(R.id.txt_data);

			holder.title = (TextView) convertView.findViewById(R.id.txt_title);

			holder.address = (TextView) convertView
					.findViewById(R.id.txt_address);

			convertView.setTag(holder);

		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}

		Notice notice = notices.get(position);
		// A null StartTime becomes the string "null", which formatDate turns into empty text.
		holder.date.setText(formatDate("MM/dd", notice.StartTime + ""));
		holder.status.setText(AppUtils.getNoticeStateText(notices
				.get(position)));
		holder.title.setText(notice.Title);
		holder.address.setText(notice.City);

		return convertView;
	}

	/**
	 * 
	 * @param type
	 *            型如"yyyy-MM-dd"
	 */
	public static String formatDate(String type, String time) {
		// Null, empty or literal "null" input returns empty text. Otherwise time must be a decimal
		// long of epoch milliseconds, or parseLong throws.
		String rlt = "";
		if (time != null && !time.equals("") && !time.equals("null")) {
			long Time = Long.parseLong(time);
			java.util.Date date = new java.util.Date(Time);
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(date);
			// Formatting uses the default time zone. The zh-CN locale affects only name-style
			// pattern letters; "MM/dd" produces digits only.
			SimpleDateFormat sft = new SimpleDateFormat(type,
					new Locale("zh", "CN"));
			rlt = sft.format(cal.getTime());
		}
		return rlt;
	}

	/**
	 * Holds the four row text views so that recycled rows skip findViewById.
	 */
	class NoticeViewHolder {
		TextView date;
		TextView status, title, address;
	}

}
