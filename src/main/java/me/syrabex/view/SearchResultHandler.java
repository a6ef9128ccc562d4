package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import me.syrabex.util.AppUtils;

/**
 * Applies load results on the handler's thread. Every message, known or not, ends by closing the
 * wait dialog.
 */
class SearchResultHandler extends Handler{
	final SearchActivity activity;
	SearchResultHandler(SearchActivity activity){
		this.activity = activity;
	}
	
	
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			break;
		case 406:// show the message and close the activity
			AppUtils.showToastWithDefault("", activity.pendingText);
			// The toast shows before the activity exits.
			activity.exitActivity(activity);
			break;
		case  10:// update hot labels and notice
			activity.onHotDataLoaded();
			break;
		case 1:// first page: replace the list and scroll to top
			// The adapter gets a copy, so later changes to activity.users do not alter its list.
			activity.userAdapter.setUsers(new ArrayList(activity.users));
			
			activity.userAdapter.notifyDataSetChanged();
			if (activity.userAdapter.getUsers().size() > 0)
				activity.userList.setSelection(0);
			// Setting firstLoad back lets scrolling request the next page.
			activity.firstLoad = true;
			break;
		case 5:// next page: append to the list
			// Adds all of activity.users to the adapter's own list.
			activity.userAdapter.getUsers().addAll(activity.users);
			activity.userAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 6:// first page: replace the list and scroll to top
			// The adapter gets a copy, so later changes to announcements do not alter its list.
			activity.announcementAdapter.setJobs(new ArrayList(activity.announcements));
			activity.announcementAdapter.notifyDataSetChanged();
			if (activity.announcementAdapter.getJobs().size() > 0)
				activity.announcementList.setSelection(0);
			activity.firstLoad = true;
			break;
		case 9:// next page: append to the list
			activity.announcementAdapter.getJobs().addAll(activity.announcements);
			activity.announcementAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 4:// refresh condition labels and hide the condition popup
			activity.refreshConditionLabels();
			activity.conditionPopup.setVisibility(View.GONE);
			break;
		case 2:// show the error message
			AppUtils.showToastWithDefault("", activity.pendingText);
			break;
		}
		activity.finishWaitDialog();
		super.handleMessage(msg);
	}
}
