/*
 * Touch listener that gives a TextView a light gray background while it is pressed. It restores a
 * white background when the finger lifts or the touch is cancelled.
 */
package me.syrabex.view.model;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class DetailTouchHighlightListener implements View.OnTouchListener
{
	final MDDetaileActivity activity;

	DetailTouchHighlightListener(MDDetaileActivity detailActivity)
	{
		super();
		activity = detailActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The cast expects the listener to be set only on TextView instances, and any other view
		// throws ClassCastException.
		TextView space = (TextView) v;
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			space.setBackgroundColor(Color.parseColor("#d3d3d3"));
		}
		/* 手指离开屏幕时恢复白色背景 */
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			space.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		/* 触摸被取消时恢复白色背景 */
		else if (event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			space.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// Returning false leaves the event unconsumed, so the view still runs its normal click
		// handling.
		return false;
	}
}
