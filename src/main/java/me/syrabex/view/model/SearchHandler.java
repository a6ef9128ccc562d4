/*
 * Copies the results that background callbacks left on MDSearchActivity (users, noticeJobs) into
 * the persons or jobs list, chosen by message code, refreshes that adapter, and then closes the
 * wait dialog.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

/**
 * MDSearchActivity 的查找结果：1 艺人首页，5 艺人下一页，6 通告首页，9 通告下一页，2 提示
 */
class SearchHandler extends Handler {
	final MDSearchActivity activity;

	SearchHandler(MDSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// For a first page the list is cleared and refilled, then scrolled to the top only
			// when it is not empty.
			activity.personData.clear();
			activity.personData.addAll(activity.users);
			activity.personAdapter.notifyDataSetChanged();
			if (activity.personData.size() > 0)
				activity.personList.setSelection(0);
			// Marks the search as finished so that SearchClickListener.reload will start the next
			// one.
			activity.firstLoad = true;
			break;
		case 5:
			// For a next page the results are appended without clearing, and the scroll position
			// stays where it is.
			activity.personData.addAll(activity.users);
			activity.personAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 6:
			activity.jobData.clear();
			activity.jobData.addAll(activity.noticeJobs);
			activity.jobAdapter.notifyDataSetChanged();
			if (activity.jobData.size() > 0)
				activity.jobList.setSelection(0);
			activity.firstLoad = true;
			break;
		case 9:
			activity.jobData.addAll(activity.noticeJobs);
			activity.jobAdapter.notifyDataSetChanged();
			activity.firstLoad = true;
			break;
		case 2:
			AppUtils.showToastWithDefault("", activity.extraText);
			break;
		default:
			break;
		}
		// Runs for every code, so the dialog also closes for the message-only case 2 and for any
		// unknown code.
		activity.finishWaitDialog();
		super.handleMessage(msg);
	}
}
