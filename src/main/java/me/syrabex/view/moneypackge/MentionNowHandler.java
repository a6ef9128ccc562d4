/*
 * Handles MentionNowActivity's messages. Code 1 shows the balance, 406 toasts and exits, and 2
 * only toasts pendingInput. Code 3 refills the bank list and sizes it to its rows, and 4 shows a
 * confirmation dialog whose OK button closes the activity.
 */
package me.syrabex.view.moneypackge;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;
import me.syrabex.widget.MessageDialog;

class MentionNowHandler extends Handler {
	
	final MentionNowActivity activity;
	
	MentionNowHandler(MentionNowActivity activity) {
		this.activity = activity;
	}
		
	        @Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// amount is divided by 100 as a float before formatting, so 12345 is shown as
					// formatDecimal(123.45).
					activity.moneyText.setText("" + AppUtils.formatDecimal((float) activity.amount / 100));
					break;
					
					case 406:
					AppUtils.showToastWithDefault("", activity.pendingInput);
					// This path handles the 405 and 406 statuses that MentionNowCallback reports;
					// it exits the activity after the toast.
					activity.exitActivity(activity);
					break;

				case 2:
					AppUtils.showToastWithDefault("", activity.pendingInput);
					break;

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
						// measure(0, 0) uses an unspecified spec, so each row reports its natural
						// height.
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = activity.listView.getLayoutParams();
					// Example: four rows of 60 px with a 2 px divider give 240 + 2 × 3 = 246 px.
					params.height = totalHeight + (activity.listView.getDividerHeight() * (listAdapter.getCount() - 1));
					((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
					activity.listView.setLayoutParams(params);
					break;

				case 4:
					final MessageDialog dialog = new MessageDialog(
							activity, R.style.MyDialog, "",
							"提现申请已提交，我们将在1-2个工作日内为您审核打款。");
					dialog.show();
					// Taps outside the dialog do not dismiss it.
					dialog.setCanceledOnTouchOutside(false);
					TextView dialogOKBtn = (TextView) dialog.findViewById(R.id.bt_ok);
					// The listener receives this handler and reaches the activity through the
					// handler's activity field.
					dialogOKBtn.setOnClickListener(new MentionNowDialogClickListener(this));
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
	    }
