/*
 * Loads the next album-set page when a scroll view comes to rest at its bottom: lifting the finger
 * posts a delayed check, and the paired handler keeps re-checking until the scroll position stops
 * changing.
 */
package me.syrabex.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.model.main.entities.UserAlbumsSet;

class ScrollLoadTouchListener implements View.OnTouchListener {
	int lastScrollY;
	Handler scrollHandler;
	int scrollMessageWhat;

	ScrollLoadTouchListener(
			BusinessHomePageBaseActivity homePageActivity) {
		activity = homePageActivity;
		lastScrollY = 0;
		// This what code tags the scroll-check messages so the handler can recognise its own.
		scrollMessageWhat = -9983761;
		scrollHandler = new ScrollCheckHandler2(this);
	}

	final void loadMoreIfAtBottom(Object view) {
		ScrollView scrollview = (ScrollView) view;
		// The bottom is reached when content height is at most view height plus scroll offset,
		// e.g. 2000 <= 800 + 1200; loading also needs tab 0 and a full page in both lists.
		if ((scrollview.getChildAt(0).getMeasuredHeight() <= scrollview
				.getHeight() + scrollview.getScrollY())
				&& (activity.tabIndex == 0)
				&& (activity.albumSets.size() >= activity.pageSize)
				&& (activity.albumSetsExtra.size() >= activity.pageSize))
		{
			// The last loaded set's CreateTime and ID serve as the cursor for the next page.
			UserAlbumsSet uAlbumsSet = activity.albumSets.get(activity.albumSets
					.size() - 1);
			activity.loadUserAlbums(uAlbumsSet.CreateTime, uAlbumsSet.ID);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP /* 1 */:
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(
					scrollMessageWhat, v), 15);
			return false;
		}
		return false;
	}

	final BusinessHomePageBaseActivity activity;
}
