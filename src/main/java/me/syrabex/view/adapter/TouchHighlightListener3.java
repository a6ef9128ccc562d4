/*
 * Gives TextView buttons a light grey background while pressed and a white one once the touch is
 * released or cancelled.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 设置按钮高亮
 */
class TouchHighlightListener3 implements View.OnTouchListener {

	TouchHighlightListener3(ApplicantAdapter adapter) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touched view is cast to TextView, so this listener may only be attached to
		// TextViews.
		TextView buttonView = (TextView) v;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			buttonView.setBackgroundColor(Color.parseColor("#d3d3d3"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			buttonView.setBackgroundColor(Color.parseColor("#ffffff"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			buttonView.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// Returning false leaves the event unconsumed, so the view's click listener still runs.
		return false;
	}
}
