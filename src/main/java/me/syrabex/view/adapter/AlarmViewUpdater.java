/*
 * Refreshes the alarm controls of one notice row on the UI thread after a successful change, then
 * shows a dialog saying whether the alarm was set or turned off.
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

class AlarmViewUpdater implements Runnable {

	private final View view;
	private final Notice notice;
	private final long alarmTime;
	final AlarmSetResultHandler owner;

	AlarmViewUpdater(AlarmSetResultHandler owner, View view,
			Notice notice, long alarmTime) {
		this.owner = owner;
		this.view = view;
		this.notice = notice;
		this.alarmTime = alarmTime;
	}

	public void run() {
		// Views are found by position, not by id: the clicked view's parent must hold a
		// RelativeLayout at child 1 whose child 1 is the time text, and the switch image at child
		// 2, or these casts fail.
		LinearLayout parent = (LinearLayout) view.getParent();
		RelativeLayout rly = (RelativeLayout) parent.getChildAt(1);
		TextView txt_AlarmTime = (TextView) rly.getChildAt(1);
		ImageView img_IsOpenAlarm = (ImageView) parent.getChildAt(2);
		if (notice.AlarmTime != null && notice.AlarmTime > 0) {
			img_IsOpenAlarm
					.setImageResource(R.drawable.kaiguanoffto);
			txt_AlarmTime.setText(NoticeAdapter2.formatTime("HH:mm",
					notice.AlarmTime));
		} else {
			img_IsOpenAlarm
					.setImageResource(R.drawable.kaiguanonto);
			txt_AlarmTime.setText("");
		}

		// The message follows the requested alarmTime, while the icon above follows
		// notice.AlarmTime; the two agree once AlarmSetResultHandler has copied one into the
		// other.
		if (alarmTime > 0)
			AppUtils.showLoadingDialog(owner.owner.activity, "闹钟设置提醒",
					"闹钟设置成功");
		else
			AppUtils.showLoadingDialog(owner.owner.activity, "闹钟设置提醒", "闹钟已关闭");
	}
}
