/*
 * Binds Notice entries to list rows showing a thumbnail, an optional subtype label, the title and
 * a start date. Thumbnail loads are handed off as NoticeImageTask runnables to the application
 * thread pool, which reuse this adapter's package-visible imageLoader and displayOptions. Dates
 * come from formatTime, a static helper that turns a millisecond timestamp string into text in a
 * zh_CN locale.
 */
package me.syrabex.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.model.main.entities.Notice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import me.syrabex.app.ModelApplication;
import me.syrabex.model_client.R;

public class NoticeListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<Notice> notices;
	/**
	 * Package-visible so NoticeImageTask can reach it. It caches in memory and on disc and shows
	 * empty_photo while loading, for an empty URI and on failure.
	 */
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;

	public NoticeListAdapter(List<Notice> notices, Context context,
			ListView listView) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = ImageLoader.getInstance();
		// Display options using empty_photo as placeholder and RGB_565 bitmaps
		this.displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.empty_photo)
				.showImageOnFail(R.drawable.empty_photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(0)
				.considerExifParams(false)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();

		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	public List<Notice> getNotices() {
		return notices;
	}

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
	public View getView(int position, View convertView,
			ViewGroup parent) {
		NoticeViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.invitation_lst, null);
			holder = new NoticeViewHolder();
			holder.typeText = (TextView) convertView
					.findViewById(R.id.txt_type);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txt_worktime);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.img_photo);
			convertView.setTag(holder);

		} else {

			holder = (NoticeViewHolder) convertView.getTag();
		}

		Notice notice = notices.get(position);

		// The placeholder is reset first so a recycled row does not keep the previous notice's
		// image while a new load is pending or when TypeImg is null.
		holder.thumbnail.setImageResource(R.drawable.empty_photo);
		if (notice.TypeImg != null) {
			ModelApplication.getThreadPool().execute(
					new NoticeImageTask(this, notice, holder));
		}

		// StartTime is concatenated into a string before formatting. If it is null the text
		// becomes "null", which formatTime turns into an empty string, leaving only the suffix.
		holder.timeText.setText(formatTime("MM/dd", notice.StartTime + "")
				+ "开工");

		// A null SubType hides the label entirely, so a recycled row does not show the previous
		// notice's type.
		if (notice.SubType != null) {

			holder.typeText.setVisibility(View.VISIBLE);

			String subType = notice.SubType;

			holder.typeText.setText(subType);
		} else {
			holder.typeText.setVisibility(View.GONE);
		}
		holder.titleText.setText(notice.Title);

		return convertView;
	}

	class NoticeViewHolder {
		TextView titleText;
		TextView typeText;
		TextView timeText;
		ImageView thumbnail;
	}

	/**
	 * Returns an empty string for null, empty or literal "null" input. Otherwise it parses the
	 * value as epoch milliseconds and formats it with the given pattern in the default time zone.
	 * Non-numeric text makes Long.parseLong throw NumberFormatException.
	 */
	public static String formatTime(String format, String value) {
		String times = "";
		if (value != null && !value.equals("") && !value.equals("null")) {
			long timestamp = Long.parseLong(value);
			Date netDate = new Date(timestamp);
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(netDate);

			SimpleDateFormat f2 = new SimpleDateFormat(format, new Locale("zh",
					"CN"));
			times = f2.format(c.getTime());
		}
		return times;
	}
}
