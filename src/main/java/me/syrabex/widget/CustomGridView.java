/*
 * A GridView that swallows every ACTION_MOVE in dispatchTouchEvent. Drags never reach the grid or
 * its children, so it cannot scroll, while down and up events still pass through.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

//拦截移动事件，使GridView不能滑动
public class CustomGridView extends GridView {

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			// Returning true reports the move as handled without dispatching it to anything.
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
