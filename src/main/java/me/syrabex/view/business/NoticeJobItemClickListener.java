/*
 * Opens the state of the tapped announcement through BusinessApi. The job is taken from
 * announcementJobs at the tap position minus one, and its NoticeID is passed with the activity.
 */
package me.syrabex.view.business;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VNoticeJob;

import me.syrabex.api.BusinessApi;

class NoticeJobItemClickListener implements AdapterView.OnItemClickListener {
	final BNHomeActivity activity;

	NoticeJobItemClickListener(BNHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		// position 0 is the list header
		VNoticeJob job  = activity.announcementJobs.get(pos - 1);
		// The activity is passed along so BusinessApi has the screen it was opened from.
		BusinessApi.getInstance().openNoticeState(job.NoticeID, activity);
	}
}
