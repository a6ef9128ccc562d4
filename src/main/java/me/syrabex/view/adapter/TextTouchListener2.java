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
		if (event.getAction() == 0) {
			tmpTxt.setTextColor(Color.parseColor("#d3d3d3"));
		} else if (event.getAction() == 1) {
			tmpTxt.setTextColor(Color.parseColor("#333333"));
		} else if (event.getAction() == 3) {
			tmpTxt.setTextColor(Color.parseColor("#333333"));
		}
		return false;
	}
}
