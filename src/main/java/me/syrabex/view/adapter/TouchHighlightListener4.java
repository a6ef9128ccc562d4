/*
 * Gives dialog buttons a press highlight: gray while a finger is down and white again on release
 * or cancel. It returns false so the event is not consumed and the button's click listener still
 * fires.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlightListener4 implements View.OnTouchListener {	
	final MyWorkAdapter adapter;
	TouchHighlightListener4(final MyWorkAdapter adapter)
	{
		this.adapter=adapter;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The cast assumes that every view this listener is attached to is a TextView.
		TextView view = (TextView) v;
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#d3d3d3"));// 按下时的背景颜色
		}
		else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.parseColor("#ffffff"));// 松开，恢复背景颜色
		}
		else if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(Color.parseColor("#ffffff"));// 松开，恢复背景颜色
		}

		return false;
	}
}
