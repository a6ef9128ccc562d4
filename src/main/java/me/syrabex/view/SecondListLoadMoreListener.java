/*
 * Loads the next page of PiazzaActivity's new list when scrolling stops with the final item on
 * screen.
 */
package me.syrabex.view;

import com.model.main.entities.UserAlbumsSet;

import java.util.List;

import me.syrabex.pinterest.widget.PinterestListView;

class SecondListLoadMoreListener implements PinterestListView.ScrollListener {
	final PiazzaActivity activity;

	SecondListLoadMoreListener(PiazzaActivity piazzaActivity) {
		this.activity = piazzaActivity;
	}

	@Override
	public void onScrollStateChanged(PinterestListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case 0:
			// Only the idle state (0) is handled, and only when the last visible position is the
			// final item.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				List<UserAlbumsSet> albums = activity.newAdapter.getSets();
				// Both the adapter and the last fetched page must hold at least 10 sets. For
				// example, a final page of 9 sets stops further loading.
				if (albums.size() >= 10 && activity.newHistory.size() >= 10) {
					long lastTime = albums.get(albums.size() - 1).CreateTime;
					// The last set's CreateTime and ID form the cursor. The false argument routes
					// the reply into newHistory and message 4, which appends.
					long lastId = albums.get(albums.size() - 1).ID;
					activity.loadAlbums(false, lastTime, lastId);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(PinterestListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
