/*
 * Polls the view in msg.obj every 15 ms, recording each new scroll offset, and once two readings
 * match hands the view to the owner's bottom check.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollCheckHandler extends Handler {
	
	final AlbumSetVideoTouchListener owner;
	
	ScrollCheckHandler(final AlbumSetVideoTouchListener owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final View scrollView = (View) msg.obj;
		if (msg.what == owner.messageWhat) {
			if (owner.scrollY == scrollView.getScrollY()) {
				owner.checkScrollEnd(scrollView);
			} else {
				owner.handler.sendMessageDelayed(owner.handler.obtainMessage(owner.messageWhat, scrollView), 15);
				owner.scrollY = scrollView.getScrollY();
			}
		}
	}
}
