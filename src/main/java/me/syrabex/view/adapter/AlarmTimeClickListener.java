/*
 * Opens a wheel time picker for one notice's alarm, preset to the current clock time. It seeds the
 * adapter's shared alarmHour and alarmMinute fields and attaches wheel listeners that keep those
 * fields in step with the wheels. The dialog's two buttons go to AlarmOkListener and
 * DialogDismissListener. The seeding has to happen here, before confirm can be pressed, because
 * AlarmOkListener reads those fields.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.model.main.entities.Notice;

import java.text.DecimalFormat;
import java.util.Calendar;

import me.syrabex.model_client.R;
import me.syrabex.widget.NumericWheelAdapter;
import me.syrabex.widget.TimePickerDialog2;
import me.syrabex.widget.WheelView;

class AlarmTimeClickListener implements View.OnClickListener {
	final NoticeAdapter2 adapter;
	private final Notice notice;

	AlarmTimeClickListener(NoticeAdapter2 adapter, Notice notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public void onClick(final View v) {
		// 只能为今天及以后开工的通告设置闹钟
		if (notice.StartTime < adapter.parseDate(adapter.dateFormat
				.format(new java.util.Date()))) {
			return;
		}

		Dialog timePickerDialog = new TimePickerDialog2(adapter.activity,
				R.style.MyDialog);
		timePickerDialog.show();
		// 设置不可外部点击
		timePickerDialog.setCanceledOnTouchOutside(false);

		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// 时间（小时）
		WheelView wv_hours = (WheelView) timePickerDialog
				.findViewById(R.id.hour);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCyclic(true);
		// Wheel item indexes are used as the values themselves, and the listeners read
		// getCurrentItem the same way; both ranges start at 0.
		wv_hours.setCurrentItem(hour);
		// The hour is seeded without padding, for example "7", while HourWheelListener later
		// writes "07". Both parse the same under the HH pattern.
		adapter.alarmHour = hour + "";

		// 分钟
		WheelView wv_mins = (WheelView) timePickerDialog
				.findViewById(R.id.mins);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		wv_mins.setCurrentItem(minute);

		DecimalFormat decimalFormat = new DecimalFormat("00");
		adapter.alarmMinute = decimalFormat.format(wv_mins.getCurrentItem()) + "";

		wv_hours.addChangingListener(new HourWheelListener(this, decimalFormat, wv_hours));
		wv_mins.addChangingListener(new MinuteWheelListener(this, decimalFormat, wv_mins));


		// 确认按钮
		TextView btnOk = (TextView) timePickerDialog
				.findViewById(R.id.alert_ok);
		btnOk.setText("确定");
		btnOk.setOnClickListener(new AlarmOkListener(this, notice, timePickerDialog, v));

		// 取消按钮
		TextView btnBack = (TextView) timePickerDialog
				.findViewById(R.id.alert_back);
		btnBack.setText("取消");
		btnBack.setOnClickListener(new DialogDismissListener(this, timePickerDialog));

		// 设置两个按钮按下时的变色效果
		btnOk.setOnTouchListener(adapter.touchListener);
		btnBack.setOnTouchListener(adapter.touchListener);
	}
}
