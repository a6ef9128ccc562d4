/*
 * Click handler for a slot's start-time field. It opens a bottom-anchored TimePickerDialog and
 * refills the shared TimeSlotAdapter hour list with 0:00 through 23:00. It then binds a new
 * TimeAdapter to the dialog's grid and passes the pick to a StartTimeItemClickListener for the
 * same slot.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import me.syrabex.model_client.R;
import me.syrabex.widget.MyGridView;
import me.syrabex.widget.TimePickerDialog;

class StartTimeClickListener implements View.OnClickListener{

	private final int position;

	final TimeSlotAdapter adapter;

	StartTimeClickListener(TimeSlotAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view) {
		// The second argument is 0 here and 1 in the end-time handler; the third is the slot's id,
		// which TimeSlotAdapter also formats as the row's date.
		final Dialog timePickerDialog = new TimePickerDialog(adapter.activity,0,adapter.slots.get(position).getId(),R.style.MyDialog);
		timePickerDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		timePickerDialog.getWindow().setGravity(Gravity.BOTTOM);
		timePickerDialog.show();
		timePickerDialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
		MyGridView timeGrid=(MyGridView) timePickerDialog.findViewById(R.id.grid_time);
		adapter.hours.clear();
		for (int i = 0; i < 24; i++) {
			adapter.hours.add(i + ":00");
		}
		if(adapter.hours.size()>0){
			adapter.hourAdapter = new TimeAdapter(adapter.hours, adapter.activity, timeGrid);
			timeGrid.setAdapter(adapter.hourAdapter);
		}
		timeGrid.setOnItemClickListener(new StartTimeItemClickListener(this,view,position,timePickerDialog));
	}
}
