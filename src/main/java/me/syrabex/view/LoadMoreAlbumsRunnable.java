/*
 * Ends the footer refresh animation and requests the next album page. It passes the CreateTime of
 * the last photo in photoList, or -1L when that list is empty.
 */
package me.syrabex.view;

import com.model.main.entities.UserAlbums;

class LoadMoreAlbumsRunnable implements Runnable {

	final IdentityPhotoActivity activity;
	
	LoadMoreAlbumsRunnable(final IdentityPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshView.onFooterRefreshComplete();
        // Page from the creation time of the last loaded photo
        if (activity.photoList.size() > 0) {
        	long createTime = activity.photoList.get(-1 + activity.photoList.size()).CreateTime;
        	activity.loadMoreAlbums(createTime);
        }else {
        	activity.loadMoreAlbums(-1L);
        }
	}
}
