/*
 * Lets sideways drags reach the children instead of being taken over as a vertical scroll. Each
 * gesture adds up absolute x and y travel from its down event. Once x travel is larger,
 * interception is declined; otherwise ScrollView decides.
 */
package me.syrabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that does not intercept mostly horizontal drags.
 */
public class InterceptScrollView extends ScrollView{
 
  private float lastX;
  private float lastY;
  private float totalDy;
  private float totalDx;
  
  public InterceptScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // A new gesture starts from zero, so travel from earlier drags does not bias this one.
      totalDy = 0;
      totalDx = 0;
      lastX = ev.getX(); 
      lastY = ev.getY();
      break;  
    case MotionEvent.ACTION_MOVE: 
      float x = ev.getX(); 
      float y = ev.getY(); 
      totalDx += Math.abs(x - lastX);
      totalDy += Math.abs(y - lastY);
      lastX = x;
      lastY = y;
      // Example: moves of (5,2) then (3,4) give totalDx 8 and totalDy 6, so this move is left to
      // the child.
      if (totalDx > totalDy) {
        return false;
      }
      break;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
