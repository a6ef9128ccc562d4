/*
 * Runs on the UI thread after an alarm time is saved and redraws one notice row so its alarm
 * switch and time match the notice. It then shows a confirmation dialog, reaching the activity
 * back through the callback chain to the adapter.
 */
package me.syrabex.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.main.entities.Notice;

import me.syrabex.model_client.R;
import me.syrabex.util.AppUtils;

class AlarmIconRefresher implements Runnable {
	final AlarmUpdateCallback parent;
	private final View view;
	private final Notice notice;

	AlarmIconRefresher(AlarmUpdateCallback parent, View view, Notice notice) {
		this.parent = parent;
		this.view = view;
		this.notice = notice;
	}

	@Override
	public void run() {
		// The row layout is taken as fixed: child 1 is a RelativeLayout whose child 1 is the time
		// text, and child 2 is the switch image. Changing that layout breaks these casts.
		LinearLayout lly = (LinearLayout) view;
		RelativeLayout rllyParent = (RelativeLayout) lly.getChildAt(1);
		TextView timeView = (TextView) rllyParent.getChildAt(1);

		ImageView img_isOpen = (ImageView) lly.getChildAt(2);// 闹钟开关
		if (notice.AlarmTime != null && notice.AlarmTime > 0) {
			img_isOpen.setImageResource(R.drawable.kaiguanoffto);// 开启闹钟
			timeView.setText(NoticeAdapter2.formatTime("HH:mm", notice.AlarmTime));// 设置显示时间
		} else {
			img_isOpen.setImageResource(R.drawable.kaiguanonto);// 关闭闹钟
			timeView.setText("");// 清空显示时间
		}

		AppUtils.showLoadingDialog(parent.parent.parent.adapter.activity,
				"闹铃设置提醒", "闹铃设置成功");
	}
}
