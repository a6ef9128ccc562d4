/*
 * Polls a view's scroll position every 15 ms after a touch ends; once two readings match, the
 * scroll has settled and the listener checks whether to load more.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollCheckHandler2 extends Handler {
	ScrollCheckHandler2(ScrollLoadTouchListener touchListener) {
		listener = touchListener;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		View view = (View) message.obj;
		// Messages with any other what code are ignored.
		if (message.what == listener.scrollMessageWhat) {
			if (listener.lastScrollY == view.getScrollY())
				listener.loadMoreIfAtBottom(view);
			else {
				listener.scrollHandler.sendMessageDelayed(listener.scrollHandler
						.obtainMessage(listener.scrollMessageWhat, view), 15L);
				listener.lastScrollY = view.getScrollY();
			}

		}
	}
	
	final ScrollLoadTouchListener listener;
}
