/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class and logs them instead of crashing.
 */
package me.syrabex.util.imageutil;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context); 
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static final String TAG = "HackyViewPager";

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e1) {
			Log.e(TAG, "hacky viewpager error1"); 
		} catch (ArrayIndexOutOfBoundsException e2) {
			Log.e(TAG, "hacky viewpager error2"); 
		}
		// This is reached only after a caught exception; returning false leaves the event to the
		// child views instead of starting a page drag.
		return false;
	}

}
