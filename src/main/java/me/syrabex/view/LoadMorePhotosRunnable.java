/*
 * Ends the footer refresh and asks for the next photo page, using the CreateTime of the last
 * loaded item as the cursor, or -1 when nothing is loaded yet.
 */
package me.syrabex.view;

class LoadMorePhotosRunnable implements Runnable {
    final BNPhotoActivity activity;

    LoadMorePhotosRunnable(BNPhotoActivity photoActivity) {
        activity = photoActivity;
    }

    public void run() {
        BNPhotoActivity.refreshView.onFooterRefreshComplete();
        if (activity.items.size() > 0) {
            final long l = activity.items.get(activity.items.size() - 1).CreateTime;
            activity.reloadAlbums(l);
        } else {
            final long l = -1L;
            activity.reloadAlbums(l);
        }
    }
}
