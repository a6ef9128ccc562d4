/*
 * Waits for scrolling to stop. If the view's scrollY equals the value seen 15 ms earlier, it asks
 * the owner to check for more albums; otherwise it records the new position and checks again 15 ms
 * later.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollCheckHandler3 extends Handler{
	final ScrollLoadListener owner;
	ScrollCheckHandler3(ScrollLoadListener owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		View view = (View)msg.obj;
		if(msg.what == owner.scrollMessageWhat){
			if(owner.lastScrollY == view.getScrollY()){
				owner.checkLoadMore(view);
			}else{
				owner.scrollHandler.sendMessageDelayed(owner.scrollHandler.obtainMessage(owner.scrollMessageWhat, view), 15);
				owner.lastScrollY = view.getScrollY();
			}
		}
	}
}
