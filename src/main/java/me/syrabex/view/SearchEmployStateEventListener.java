/*
 * Reacts only to the "com.model.notice.employstate" event. Every loaded announcement whose
 * NoticeID string equals param1 gets the EmployState constant named by string, and a
 * SearchNoticeRefreshRunnable is then posted to redraw the list on the UI thread.
 */
package me.syrabex.view;

import com.model.main.entities.CommonDef;
import com.model.main.entities.output.VNoticeJob;

import me.syrabex.event.EventListener;

class SearchEmployStateEventListener implements EventListener {
	final SearchActivity activity;
	SearchEmployStateEventListener(SearchActivity currentActivity){
		this.activity = currentActivity;
	}
	
	@Override
	public void onEvent(String eventName, String param1, String string) {
		if(eventName.equals("com.model.notice.employstate")){
			if(param1 == null || string == null) 
				return;
			if(activity.announcementAdapter == null)
				return;
			for (VNoticeJob job : activity.announcementAdapter.getJobs()) {
				if(param1.equals(job.NoticeID.toString())){
					// valueOf throws IllegalArgumentException when string names no EmployState
					// constant.
					job.EmployState =  Enum.valueOf(CommonDef.EmployState.class, string);
				}
			}
			activity.runOnUiThread(new SearchNoticeRefreshRunnable(this));
		}
		
	}

}
