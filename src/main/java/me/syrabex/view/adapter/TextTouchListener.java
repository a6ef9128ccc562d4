/*
 * Gives dialog buttons a press effect: one text color is set on touch down, and another is
 * restored on release or cancel.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextTouchListener implements View.OnTouchListener {
	final NoticeAdapter2 adapter;

	TextTouchListener(NoticeAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TextView tv = (TextView) v;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			tv.setTextColor(Color.parseColor("#ff87a0"));

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			tv.setTextColor(Color.parseColor("#414141"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			tv.setTextColor(Color.parseColor("#414141"));

		}
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
