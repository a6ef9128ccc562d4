/*
 * Applies the results that AlbumSetListCallback2 left on PiazzaActivity, keyed by msg.what.
 * Messages 0 and 1 append to or replace the attention list, 3 and 4 replace or append to the new
 * list, 2 toasts activity.label, and 5 stops the new list's spinner. Every list message reads
 * attentionHistory or newHistory, so it must be sent after the callback has filled them.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.model.main.entities.UserAlbumsSet;

import java.util.ArrayList;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

/**
 * 处理各种消息
 */
class PiazzaHandler extends Handler {
    final PiazzaActivity activity;

    PiazzaHandler(PiazzaActivity piazzaActivity) {
	this.activity = piazzaActivity;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 0:
	    // 列表显示结果
	    activity.attentionAdapter.getSets().addAll(activity.attentionHistory);
	    activity.attentionAdapter.notifyDataSetChanged();
	    break;
	case 1:
	    // An empty first page shows the ll_empty view and hides the refresh layout instead of the
	    // list.
	    if (activity.attentionHistory.size() > 0) {
		activity.findViewById(R.id.ll_empty)
			.setVisibility(View.GONE);
		activity.attentionRefresh.setVisibility(View.VISIBLE);
		// The adapter gets a copy, so the callback's later clear of attentionHistory does not
		// empty the displayed list.
		activity.attentionAdapter.setSets(new ArrayList<UserAlbumsSet>(
			activity.attentionHistory));
		activity.attentionAdapter.notifyDataSetChanged();
	    } else {
		activity.findViewById(R.id.ll_empty)
			.setVisibility(View.VISIBLE);
		activity.attentionRefresh.setVisibility(View.GONE);
	    }
	    break;
	case 2:
	    // 提示信息
	    AppUtils.showToastWithDefault("", activity.label);
	    break;
	case 3:
	    // 列表显示结果
	    activity.findViewById(R.id.ltv_new).setVisibility(View.VISIBLE);
	    // This is also a copy, so clearing newHistory on the next reply leaves the shown list
	    // intact.
	    activity.newAdapter.setSets(new ArrayList<UserAlbumsSet>(
		    activity.newHistory));
	    activity.newAdapter.notifyDataSetChanged();
	    break;
	case 4:
	    // 列表显示结果
	    activity.newAdapter.getSets().addAll(activity.newHistory);
	    activity.newAdapter.notifyDataSetChanged();
	    break;
	case 5:
	    activity.newRefresh.setRefreshing(false);
	    break;
	default:
	    break;
	}
    }
}
