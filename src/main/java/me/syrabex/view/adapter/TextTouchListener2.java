/*
 * Gives a TextView touch feedback: its text turns light grey while pressed and returns to dark
 * grey on release or cancel.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextTouchListener2 implements View.OnTouchListener {
	final UserListAdapter3 adapter;

	TextTouchListener2(UserListAdapter3 adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		TextView tmpTxt = (TextView) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tmpTxt.setTextColor(Color.parseColor("#d3d3d3"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			tmpTxt.setTextColor(Color.parseColor("#333333"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			tmpTxt.setTextColor(Color.parseColor("#333333"));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
