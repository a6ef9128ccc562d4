/*
 * Updates BindingActivity's static views by message code. Code 2 toasts the stored title, 4
 * reloads the bind info, and 3 copies bindInfos into the adapter, switches between the list and
 * the empty text, and sizes the ListView to fit every row.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import me.syrabex.util.AppUtils;

class BindingHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				AppUtils.showToastWithDefault("", BindingActivity.title);
				break;
				
			case 3:
				// An empty bindInfos hides the list and shows the empty-state text instead.
				if (BindingActivity.bindInfos.size() > 0) {
					BindingActivity.listView.setVisibility(View.VISIBLE);
					BindingActivity.emptyTextView.setVisibility(View.GONE);
				} else {
					BindingActivity.listView.setVisibility(View.GONE);
					BindingActivity.emptyTextView.setVisibility(View.VISIBLE);
				}
				BindingActivity.listAdapter.getBindList().clear();
				BindingActivity.listAdapter.getBindList().addAll(BindingActivity.bindInfos);
				BindingActivity.listAdapter.notifyDataSetChanged();
				
				ListAdapter listAdapter = BindingActivity.listView.getAdapter();
				if (listAdapter == null) {
					// An early return here skips super.handleMessage.
					return;
				}
				if (listAdapter.getCount() > 0) {
					int totalHeight = 0;
					// 总高度
					for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
						View listItem = listAdapter.getView(i, null, BindingActivity.listView);
						// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
						// height.
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
					
					ViewGroup.LayoutParams params = BindingActivity.listView.getLayoutParams();
					// Dividers sit only between rows, hence count - 1. Example: three rows of 80
					// px with a 2 px divider give 240 + 2 × 2 = 244 px.
					params.height = totalHeight + (BindingActivity.listView.getDividerHeight() * (listAdapter.getCount() - 1));
					((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
					// The cast just above needs the list's parent to supply MarginLayoutParams;
					// the margins are 10 px on each side.
					BindingActivity.listView.setLayoutParams(params);
				}
				break;
				
			case 4:
				BindingActivity.loadBindInfo();
				break;

			default:
				break;
		}
		super.handleMessage(msg);
	}
}
