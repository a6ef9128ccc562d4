/*
 * Loads the next comment page when the list comes to rest with its last row visible.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class AlbumSetVideoScrollStateListener implements AbsListView.OnScrollListener {
	
	final AlbumSetVideoDetailActivity activity;
	
	AlbumSetVideoScrollStateListener(final AlbumSetVideoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// load more comments
				if (activity.comments.size() > 0) {
					// The last loaded comment's CommentTime is passed as the paging key; with no
					// comments loaded, nothing is requested.
					activity.loadComments(activity.comments.get(activity.comments.size() - 1).CommentTime);
				}
			}
			break;

		default:
			break;
		}
	}
}
