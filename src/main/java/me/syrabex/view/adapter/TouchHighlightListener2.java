/*
 * Gives dialog buttons a pressed look: the view turns #d3d3d3 on ACTION_DOWN and returns to
 * #ffffff on ACTION_UP or ACTION_CANCEL.
 */
package me.syrabex.view.adapter;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TouchHighlightListener2 implements View.OnTouchListener {
	
	final UserListAdapter adapter;

	TouchHighlightListener2(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// The cast is unchecked, so this listener may only be attached to TextViews.
		TextView view = (TextView) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(Color.parseColor("#d3d3d3"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			view.setBackgroundColor(Color.parseColor("#ffffff"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
