/*
 * Asks for the next comment page once the scroll view settles at its bottom after a finger lift,
 * with ScrollCheckHandler polling the offset every 15 ms before calling checkScrollEnd.
 */
package me.syrabex.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class AlbumSetVideoTouchListener implements View.OnTouchListener {
	
	final AlbumSetVideoDetailActivity activity;
	
	int scrollY;
	int messageWhat;
	Handler handler;
	
	AlbumSetVideoTouchListener(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
		this.scrollY = 0;
		this.messageWhat = -9983761;
		this.handler = new ScrollCheckHandler(this);
	}
	
	final void checkScrollEnd(Object o) {
		final ScrollView sv = (ScrollView) o;
		// Bottom means the content height is at most the view height plus the scroll offset; more
		// is requested only if the full list and the last page each hold at least pageSize items.
		if (sv.getChildAt(0).getMeasuredHeight() <= sv.getHeight() + sv.getScrollY()) {
			//load new comments
			if (activity.comments.size() >= activity.pageSize && activity.commentCache.size() >= activity.pageSize) {
				activity.loadComments(activity.comments.get(activity.comments.size() - 1).CommentTime);
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(messageWhat, v), 15);
			break;
		}
		return false;
	}
}
