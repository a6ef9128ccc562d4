/*
 * ScrollView that notifies an optional handler on every scroll position change.
 */
package me.syrabex.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MDScrollView extends ScrollView {
	
	public Handler scrollHandler;

	public MDScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 
	}
	 
	public MDScrollView(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}
	 
	public MDScrollView(Context context) {
		super(context);
	}
	  
	@Override 
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    if(scrollHandler!=null){
	    	// Message 0 is queued with no delay, so the handler reacts after this call returns,
	    	// not inside it.
	    	scrollHandler.sendEmptyMessageDelayed(0, 0);
	    }
	}

}
