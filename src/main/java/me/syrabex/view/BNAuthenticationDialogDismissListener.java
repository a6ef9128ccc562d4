/*
 * When a list comes to rest with its last row visible, loads the next comment page, using the
 * CommentTime of the last loaded comment as the cursor.
 */
package me.syrabex.view;

import android.widget.AbsListView;

class BNAuthenticationDialogDismissListener implements AbsListView.OnScrollListener {
	final AlbumSetDetailActivity activity;

	BNAuthenticationDialogDismissListener(AlbumSetDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The size check keeps get(size - 1) from running on an empty comment list.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && activity.comments.size()>0) {
                    activity.loadCommentPage(activity.comments.get(activity.comments.size()-1).CommentTime);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

}
