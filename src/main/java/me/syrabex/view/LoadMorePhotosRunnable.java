package me.syrabex.view;

class LoadMorePhotosRunnable implements Runnable {
    final BNPhotoActivity activity;

    LoadMorePhotosRunnable(BNPhotoActivity paramBNPhotoActivity) {
        activity = paramBNPhotoActivity;
    }

    public void run() {
        BNPhotoActivity.refreshView.onFooterRefreshComplete();
        if (activity.albumList.size() > 0) {
            final long l = activity.albumList.get(activity.albumList.size() - 1).CreateTime;
            activity.loadMoreAlbums(l);
        } else {
            final long l = -1L;
            activity.loadMoreAlbums(l);
        }
    }
}
