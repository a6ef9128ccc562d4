package me.syrabex.view;

import android.view.View;
import android.widget.AdapterView;

import com.model.main.entities.output.VNoticeJob;

import me.syrabex.api.AppState;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{

	final HomePageActivity activity;
	
	NoticeItemClickListener(final HomePageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VNoticeJob vnoticeJob = activity.notices.get(position);
        AppState.instance.handleDeepLink(activity, "goto://notice." + vnoticeJob.NoticeID, false);
	}

}
