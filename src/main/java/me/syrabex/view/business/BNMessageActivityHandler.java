/*
 * Reacts to read-result messages for the message list by their what code. Codes 1 and 2 both open
 * the detail screen with request code 333 and pass activity.lastTime as the "Sender" extra. Code 1
 * first refreshes the list, while code 2 first shows selectedSender as a toast. Code 406 shows
 * that toast and calls exitActivity.
 */
package me.syrabex.view.business;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class BNMessageActivityHandler extends Handler {
    final BNMessageActivity activity;

    BNMessageActivityHandler(BNMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The messages carry no data, so every branch reads fields that the sender set on the
        // activity before sending.
        switch (msg.what) {
            case 1:
                activity.messageAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(BNMessageActivity.mContext, BNMessageDetailActivity.class);
                intent.putExtra("Sender", activity.lastTime);
                activity.startActivityForResult(intent, 333);
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.selectedSender);
                Intent intent2 = new Intent();
                intent2.setClass(BNMessageActivity.mContext, BNMessageDetailActivity.class);
                intent2.putExtra("Sender", activity.lastTime);
                activity.startActivityForResult(intent2, 333);
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.selectedSender);
                activity.exitActivity(activity);
                break;
        }
        super.handleMessage(msg);
    }
}
