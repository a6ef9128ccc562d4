/*
 * A LinearLayout that, once a ScrollView is assigned to scrollView, asks that ScrollView to stop
 * intercepting touches when a finger goes down inside it. It lets the ScrollView intercept again
 * when the finger lifts. With no scrollView set it acts as a plain LinearLayout. It always returns
 * the superclass result.
 */
package me.syrabex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class LinearlayoutView extends LinearLayout {
	public ScrollView scrollView;

	@SuppressLint("NewApi")
	public LinearlayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LinearlayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearlayoutView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView == null) {
			return super.onInterceptTouchEvent(ev);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_DOWN)// 手指按下
			{
				setParentScrollAble(false);// 请求父view不拦截
				return super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_UP)// 手指抬起，开启拦截，使用父view滚动
			{
				setParentScrollAble(true);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {// 手指移动

			}
			return super.onInterceptTouchEvent(ev);// 分发给子类
		}
	}
	private void setParentScrollAble(boolean flag) {
		// The flag is inverted: false disallows interception by the ScrollView, and true allows it
		// again.
		scrollView.requestDisallowInterceptTouchEvent(!flag);// 请求父view不拦截
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
