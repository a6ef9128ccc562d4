/*
 * Opens AllAnnouncementDetailActivity for the tapped entry of activity.notices, passing its notice
 * ID and the activity's role as extras.
 */
package me.syrabex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.model.main.entities.Notice;

class NoticeItemClickListener2 implements OnItemClickListener {

	final ScheduleActivity activity;

	NoticeItemClickListener2(ScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Notice notice = this.activity.notices.get(position);

		Intent i = new Intent();
		i.setClass(ScheduleActivity.mContext, AllAnnouncementDetailActivity.class);
		i.putExtra("noticeId", notice.NoticeID);
		i.putExtra("Role", this.activity.role);
		// With FLAG_ACTIVITY_CLEAR_TOP, a detail screen already in the task is brought forward and
		// the screens above it are closed, instead of another copy being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}

}
