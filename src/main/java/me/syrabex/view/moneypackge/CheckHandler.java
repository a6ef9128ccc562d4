/*
 * Handles CheckActivity's messages. Code 3 copies allBindInfos into the adapter and sets the
 * ListView height to the sum of its row heights plus the dividers, and code 2 toasts pendingText.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import me.syrabex.util.AppUtils;

class CheckHandler extends Handler {

	final CheckActivity activity;
	
	CheckHandler(CheckActivity activity) {
		this.activity = activity;
	}
		
	// 设置ListView总高度

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.adapter.getBindList().clear();
			activity.adapter.getBindList().addAll(activity.allBindInfos);
			activity.adapter.notifyDataSetChanged();

			int totalHeight = 0;
			ListAdapter listAdapter = activity.listView.getAdapter();
			if (listAdapter == null) {
				// An early return here skips super.handleMessage.
				return;
			}
		
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, activity.listView);
				// measure(0, 0) is an unspecified measure, so each row gives its natural height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = activity.listView.getLayoutParams();
			// Example: two rows of 100 px with a 1 px divider give 200 + 1 × 1 = 201 px.
			params.height = totalHeight + (activity.listView.getDividerHeight() * (listAdapter.getCount() - 1));
			((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
			activity.listView.setLayoutParams(params);
			break;
			
			case 2:
				AppUtils.showToastWithDefault("", activity.pendingText);
				break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
