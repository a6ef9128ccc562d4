/*
 * Carries out the message screen's UI work when the network callbacks signal it with
 * sendEmptyMessage. Codes 1 and 2 both open the message detail screen for the sender in lastId,
 * with request code 333 so the activity can match the result. Code 1 refreshes the list first and
 * code 2 toasts selectedSender first. Code 406 toasts selectedSender and leaves the screen, and
 * other codes are ignored.
 */
package me.syrabex.view.model;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import me.syrabex.util.AppUtils;

class MessageHandler extends Handler
{

    MessageHandler(MDMessageActivity mDMessageActivity)
    {
        activity = mDMessageActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 1:
        {
            activity.messageAdapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setClass(MDMessageActivity.mContext, MDMessageDetailActivity.class);
            intent.putExtra("Sender", activity.lastId);
            activity.startActivityForResult(intent, 333);
            break;
        }
        case 2:
        {
            // selectedSender holds the text to show. ReadEmailCallback and ReadEmailLoadCallback
            // fill it from the server msg or wfresult before they send this code.
            AppUtils.showToastWithDefault("", activity.selectedSender);
            Intent intent = new Intent();
            intent.setClass(MDMessageActivity.mContext, MDMessageDetailActivity.class);
            intent.putExtra("Sender", activity.lastId);
            activity.startActivityForResult(intent, 333);
            break;
        }
        case 406:
            AppUtils.showToastWithDefault("", activity.selectedSender);
            activity.exitActivity(activity);
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

    final MDMessageActivity activity;
}
