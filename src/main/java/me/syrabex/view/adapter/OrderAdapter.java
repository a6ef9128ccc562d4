/*
 * Binds orders to escrow_lst rows showing start date, title and prepaid total, with an icon that
 * alternates by position. getView reuses rows through an OrderViewHolder held in the view tag and
 * skips any field that is null. setOrders replaces the list, so the adapter must be notified
 * afterwards.
 */
package me.syrabex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.main.entities.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

public class OrderAdapter extends BaseAdapter {
	class OrderViewHolder {
		ImageView iconView;
		TextView dateText;
		TextView titleText;
		TextView depositText;
	}

	LayoutInflater inflater;
	List<Order> orders;

	public OrderAdapter(List<Order> orders, Activity activity) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orders;
	}

	public int getCount() {
		return orders.size();
	}

	public List<Order> getOrders() {
		return orders;
	}

	public void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	public Object getItem(int i) {
		return orders.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int itemIndex, View itemView, ViewGroup parent) {

		OrderViewHolder holder = null;
		if (itemView == null) {

			itemView = inflater.inflate(R.layout.escrow_lst, null);

			// Creates a ViewHolder and store references to the child
			// views we want to bind data to.
			holder = new OrderViewHolder();
			holder.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
			holder.dateText = (TextView) itemView.findViewById(R.id.txt_date);
			holder.titleText = (TextView) itemView.findViewById(R.id.txt_title);
			holder.depositText = (TextView) itemView
					.findViewById(R.id.txt_deposit);

			itemView.setTag(holder); // Bind the ViewHolder object to the
										// itemView
		}

		holder = (OrderViewHolder) itemView.getTag(); // Get the ViewHolder back to get fast
										// access to the TextViews.
		Order sche = orders.get(itemIndex);
		// Even positions get img_os and odd ones get img_js, based on position in the list rather
		// than any order field.
		if (itemIndex % 2 == 0)
			holder.iconView.setImageResource(R.drawable.img_os);
		else
			holder.iconView.setImageResource(R.drawable.img_js);

		// "M/d" prints March 5 as "3/5", in the default time zone.
		if (sche.StartTime != null)
			holder.dateText.setText(formatTime("M/d", sche.StartTime));

		if (sche.Title != null)
			holder.titleText.setText(sche.Title);
		if (sche.TotalAmount != null) {
			// TotalAmount is in hundredths; dividing by 100f turns 12345 into 123.45 before
			// AppUtils.formatDecimal formats it inside the red HTML text.
			holder.depositText.setText(Html.fromHtml("已预付 <font color=#ff4d4d>"
					+ AppUtils.formatDecimal(sche.TotalAmount.longValue() / 100f)
					+ "元</font>"));
		}
		return itemView;
	}

	/**
	 * Creates a new SimpleDateFormat per call with Locale.CHINA and formats epoch milliseconds in
	 * the default time zone.
	 */
	public static String formatTime(String format, long value) {
		Date date = new Date(value);
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
		return formatter.format(date);
	}
}
