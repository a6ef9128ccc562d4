/*
 * Completes an end-time pick: the tapped hour label is copied into the clicked text view and
 * stored as the slot's value, then the dialog is dismissed.
 */
package me.syrabex.view.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class EndTimeItemClickListener implements AdapterView.OnItemClickListener{

	private final Dialog timePickerDialog;

	private final int position;

	private final View view;

	final EndTimeClickListener parent;

	EndTimeItemClickListener(EndTimeClickListener parent, View view, int position, Dialog dialog) {
		this.parent = parent;
		this.view = view;
		this.position = position;
		this.timePickerDialog = dialog;
	}

	/**
	 * index points into the adapter's shared hours list, which the opening click filled just
	 * before this grid was bound.
	 */
	public void onItemClick(AdapterView<?> adapterView, View itemView, int index, long id) {
		((TextView) view).setText(parent.adapter.hours.get(index));
		parent.adapter.slots.get(position).setValue(parent.adapter.hours.get(index));
		timePickerDialog.dismiss();
	}
}
