/*
 * Requests the next page of MyPhotoActivity's albums when scrolling stops near the end of the
 * list.
 */
package me.syrabex.view;

import android.widget.AbsListView;

import com.model.main.entities.UserAlbumsSet;

class MyPhotoScrollListener implements AbsListView.OnScrollListener {
	MyPhotoActivity activity;

	MyPhotoScrollListener(MyPhotoActivity myPhotoActivity) {
		this.activity = myPhotoActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Loading fires once the last visible position is within four of the end, and only if
			// both the full list and the last fetched page hold at least pageSize sets. For
			// example, with count 20 it fires at position 16 or later.
			if (view.getLastVisiblePosition() >= view.getCount() - 4
					&& activity.albums.size() >= activity.pageSize
					&& activity.displayAlbums.size() >= activity.pageSize) {
				// The last loaded set's CreateTime and ID act as the cursor for loadAlbumPage.
				UserAlbumsSet b = activity.albums.get(activity.albums.size() - 1);
				activity.loadAlbumPage(b.CreateTime, b.ID);
			}
			break;
		// 正在滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		// 惯性滑行滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
