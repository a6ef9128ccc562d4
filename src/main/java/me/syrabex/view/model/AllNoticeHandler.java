/*
 * Updates AllNoticeActivity from posted message codes: code 1 sorts the activity's works into
 * request, employ and finish lists by EmployState and refills the three adapters, code 2 toasts
 * the activity's message, and 406 toasts it and exits the activity.
 */
package me.syrabex.view.model;

import android.os.Handler;
import android.os.Message;

import com.model.main.entities.CommonDef;

import me.syrabex.util.AppUtils;

/**
 * @see android.os.Handler
 */
class AllNoticeHandler extends Handler
{
	final AllNoticeActivity activity;

	AllNoticeHandler(AllNoticeActivity allNoticeActivity)
	{
		// The no-argument Handler constructor binds to the creating thread's Looper, so this must
		// be built on a thread that has one.
		super();
		activity = allNoticeActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{

		switch (msg.what)
		{

			case 1:

				// Clearing first keeps repeated code-1 messages from duplicating entries.
				activity.finishWorks.clear();
				activity.employWorks.clear();
				activity.requestWorks.clear();
				if (activity.works.size() > 0)
				{
					for (int i = 0; i < activity.works.size(); i++)
					{
						// Works with any other EmployState land in no list.
						if (activity.works.get(i).EmployState.equals(CommonDef.EmployState.finish_pay))
						{
							activity.finishWorks.add(activity.works.get(i));
						}
						else if (activity.works.get(i).EmployState.equals(CommonDef.EmployState.employ))
						{
							activity.employWorks.add(activity.works.get(i));
						}
						else if (activity.works.get(i).EmployState.equals(CommonDef.EmployState.request))
						{
							activity.requestWorks.add(activity.works.get(i));
						}
					}
				}

				// Each adapter's own list is refilled in place, then notified so its view redraws.
				activity.requestAdapter.getWorks().clear();
				activity.requestAdapter.getWorks().addAll(activity.requestWorks);
				activity.requestAdapter.notifyDataSetChanged();

				activity.employAdapter.getWorks().clear();
				activity.employAdapter.getWorks().addAll(activity.employWorks);
				activity.employAdapter.notifyDataSetChanged();

				activity.finishAdapter.getWorks().clear();
				activity.finishAdapter.getWorks().addAll(activity.finishWorks);
				activity.finishAdapter.notifyDataSetChanged();
				break;

			case 2:
				AppUtils.showToastWithDefault("", activity.message);
				break;

			case 406:

				AppUtils.showToastWithDefault("", activity.message);
				activity.exitActivity(activity);
				break;

			default:
				break;
		}
		super.handleMessage(msg);
	}
}
