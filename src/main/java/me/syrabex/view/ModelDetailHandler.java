/*
 * Touch listener that gives a TextView pressed feedback: the text turns light grey on press and
 * back to dark grey on release or cancel.
 */
package me.syrabex.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ModelDetailHandler implements View.OnTouchListener {
	final ConversationListActivity activity;

	ModelDetailHandler(ConversationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view must be a TextView or this cast throws.
		TextView tv = (TextView) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tv.setTextColor(Color.parseColor("#d3d3d3"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			tv.setTextColor(Color.parseColor("#333333"));
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			tv.setTextColor(Color.parseColor("#333333"));
		}
		// Returning false leaves the event to the view's own click handling.
		return false;
	}
}
