/*
 * Binds NoticeJob entries to deposit_trust_lst rows, showing sex, headcount, price per person and
 * total for each job. getView reuses rows through a NoticeJobViewHolder kept as the view tag.
 * Amounts are stored in hundredths and divided by 100 only for display.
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
import android.widget.ListView;
import android.widget.TextView;

import com.model.main.entities.NoticeJob;

import java.util.List;

import me.syrabex.model_client.R;

public class NoticeJobAdapter2 extends BaseAdapter {
	class NoticeJobViewHolder {
		ImageView sexIcon;
		TextView sexText;
		TextView peopleCountText;
		TextView priceText;
		TextView totalText;
	}

	LayoutInflater inflater;
	List<NoticeJob> jobs;

	public NoticeJobAdapter2(List<NoticeJob> jobs, Activity activity,
			ListView mListView) {
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.jobs = jobs;
	}

	public List<NoticeJob> getJobs() {
		return jobs;
	}

	public void setJobs(List<NoticeJob> jobs) {
		this.jobs = jobs;
	}

	public int getCount() {
		return jobs.size();
	}

	public Object getItem(int i) {
		return jobs.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int itemIndex, View itemView, ViewGroup parent) {
		NoticeJobViewHolder holder = null;

		if (itemView == null) {
			// Creates/inflates the itemView for the
			// corresponding job in the ListView.
			itemView = inflater.inflate(R.layout.deposit_trust_lst, null);

			// Creates a ViewHolder and store references to the child
			// views we want to bind data to.
			holder = new NoticeJobViewHolder();
			holder.sexIcon = (ImageView) itemView.findViewById(R.id.img_xb);
			holder.sexText = (TextView) itemView.findViewById(R.id.txt_xb);
			holder.priceText = (TextView) itemView.findViewById(R.id.txt_dj);
			holder.totalText = (TextView) itemView.findViewById(R.id.txt_zj);
			holder.peopleCountText = (TextView) itemView
					.findViewById(R.id.txt_peopleCount);

			itemView.setTag(holder); // Bind the ViewHolder object to the itemView
		}

		holder = (NoticeJobViewHolder) itemView.getTag(); // Get the ViewHolder back to get fast access
												// to the TextViews.
		NoticeJob row = jobs.get(itemIndex);
		if (row != null) {

			// Only "female" and "male" set the icon and text; null or any other value sets neither
			// view.
			if (row.Sex!=null) {
				if (row.Sex.equals("female")) {
					holder.sexIcon.setImageResource(R.drawable.sex_female);
					holder.sexText.setText("女性，");
				} else if (row.Sex.equals("male")) {
					holder.sexIcon.setImageResource(R.drawable.sex_male);
					holder.sexText.setText("男性，");
				}
			}
			// JobNumber and JobMoney are read here and below without null checks, so both must be
			// set for every job.
			holder.peopleCountText.setText(row.JobNumber + "人，");
			// Integer division drops the fraction, so a JobMoney of 15050 shows "150元/人".
			holder.priceText.setText(row.JobMoney.longValue() / 100L + "元/人");
			// The product is taken before dividing, so the total keeps fractions the price line
			// drops: JobMoney 15050 and JobNumber 3 give 45150 / 100 = 451, not 150 × 3 = 450. The
			// multiplication is done in long.
			holder.totalText
					.setText(Html.fromHtml("共<font color=#ff0000>"
							+ row.JobMoney.longValue() * row.JobNumber.intValue() / 100L + "元</font>"));
		}
		return itemView;
	}

}
