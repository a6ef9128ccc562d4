/*
 * Loads the next page of albums once the finger lifts and the scroll view comes to rest at its
 * bottom. ACTION_UP starts a 15 ms polling loop in ScrollCheckHandler3, which calls checkLoadMore
 * once scrollY stops changing.
 */
package me.syrabex.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.model.main.entities.UserAlbumsSet;

class ScrollLoadListener implements View.OnTouchListener{
	int lastScrollY;
	int scrollMessageWhat;
	Handler scrollHandler;
	final ModelHomePageBaseActivity activity;
	ScrollLoadListener(ModelHomePageBaseActivity activity){
		this.activity = activity;
		lastScrollY = 0;
		scrollMessageWhat = -9983761;
		scrollHandler = new ScrollCheckHandler3(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, v), 15);
			break;
		}
		// Returning false lets the ScrollView keep handling the touch itself.
		return false;
	}
	
	final void checkLoadMore(Object view){
		ScrollView scroller = (ScrollView)view;
		// The bottom is reached when content height <= visible height + scrollY, for example 2000
		// <= 800 + 1200.
		if(scroller.getChildAt(0).getMeasuredHeight() <= scroller.getHeight() + scroller.getScrollY()){
			if(activity.tabIndex == 0 && 
					activity.albums.size() >= activity.pageSize &&
					activity.favAlbums.size() >= activity.pageSize){
				// The last loaded album's CreateTime and ID serve as the cursor for the next page
				// request.
				UserAlbumsSet album = activity.albums.get(activity.albums.size() - 1);
				activity.requestAlbums(album.CreateTime, album.ID);
			}
		}
	}
}
