/*
 * Applies album-list results to the photo screen on the handler's thread. Callbacks fill the
 * static albums list and send a what code; this handler copies that list into the shared adapter,
 * switches between the list and the empty-state layout, and rebuilds two parallel URL arrays
 * indexed like the adapter. Code 1 replaces the adapter's contents, 5 appends to them, 7 finishes
 * a batch upload, 2 shows the stored title as a toast, and 406 shows it and leaves the activity.
 */
package me.syrabex.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collections;

import me.syrabex.util.AlbumOrderComparator;
import me.syrabex.util.AppUtils;
import me.syrabex.view.guest.ImageUtils;

class PhotoAlbumListHandler extends Handler {
    final BNPhotoActivity activity;

    PhotoAlbumListHandler(BNPhotoActivity photoActivity) {
        activity = photoActivity;
    }

    public void handleMessage(Message msg) {
        // The wait dialog is closed for every message, including codes not handled below.
        activity.finishWaitDialog();
        switch (msg.what) {
            case 1:
                if (BNPhotoActivity.albums.size() > 0) {
                    // The list view is only switched back on if the empty-state layout had hidden
                    // it.
                    if (BNPhotoActivity.refreshView.getVisibility() == View.GONE) {
                        BNPhotoActivity.refreshView.setVisibility(View.VISIBLE);
                        BNPhotoActivity.sizeLayout.setVisibility(View.GONE);
                    }
                    BNPhotoActivity.adapter.getAlbums().clear();
                    BNPhotoActivity.adapter.getAlbums().addAll(BNPhotoActivity.albums);
                    BNPhotoActivity.adapter.notifyDataSetChanged();
                    // imageUrls and imageUrlsGq are rebuilt at the adapter's size so index i in
                    // each holds the URL and SrcUrl of adapter item i; with three albums both
                    // arrays get length 3.
                    activity.imageUrls = new String[BNPhotoActivity.adapter.getAlbums().size()];
                    activity.imageUrlsGq = new String[BNPhotoActivity.adapter.getAlbums().size()];
                    for (int i=0;i<BNPhotoActivity.adapter.getAlbums().size();i++){
                        activity.imageUrls[i] = BNPhotoActivity.adapter.getAlbums().get(i).URL;
                        activity.imageUrlsGq[i] = BNPhotoActivity.adapter.getAlbums().get(i).SrcUrl;
                    }
                } else if (BNPhotoActivity.adapter.getAlbums().size() <= 0) {
                    BNPhotoActivity.sizeLayout.setVisibility(View.VISIBLE);
                    BNPhotoActivity.refreshView.setVisibility(View.GONE);
                }
                break;
            case 2:
                AppUtils.showToastWithDefault("", activity.title);
                break;
            case 5:
                if (BNPhotoActivity.albums.size() > 0) {
                    if (BNPhotoActivity.refreshView.getVisibility() == View.GONE) {
                        BNPhotoActivity.refreshView.setVisibility(View.VISIBLE);
                        BNPhotoActivity.sizeLayout.setVisibility(View.GONE);
                    }
                    // Unlike code 1, the adapter list is not cleared, so the whole albums list is
                    // added after whatever the adapter already holds.
                    BNPhotoActivity.adapter.getAlbums().addAll(BNPhotoActivity.albums);
                    BNPhotoActivity.adapter.notifyDataSetChanged();
                    activity.imageUrls = new String[BNPhotoActivity.adapter.getAlbums().size()];
                    activity.imageUrlsGq = new String[BNPhotoActivity.adapter.getAlbums().size()];
                    for (int i=0;i<BNPhotoActivity.adapter.getAlbums().size();i++){
                        activity.imageUrls[i] = BNPhotoActivity.adapter.getAlbums().get(i).URL;
                        activity.imageUrlsGq[i] = BNPhotoActivity.adapter.getAlbums().get(i).SrcUrl;
                    }
                } else if (BNPhotoActivity.adapter.getAlbums().size() <= 0) {
                    BNPhotoActivity.sizeLayout.setVisibility(View.VISIBLE);
                    BNPhotoActivity.refreshView.setVisibility(View.GONE);
                }
                break;
            case 7:
                // Runs only once the uploaded and pending counts together reach the number of
                // selected paths; earlier 7 messages do nothing. With 5 selected paths, 4 uploaded
                // and 1 pending, 4 + 1 == 5 and the block runs.
                if (activity.uploadedCount + activity.pendingCount == ImageUtils.selectedPaths.size()) {
                    if (BNPhotoActivity.albums.size() > 0) {
                        if (BNPhotoActivity.refreshView.getVisibility() == View.GONE) {
                            BNPhotoActivity.refreshView.setVisibility(View.VISIBLE);
                            BNPhotoActivity.sizeLayout.setVisibility(View.GONE);
                        }
                        // The albums list is sorted in place with AlbumOrderComparator before the
                        // adapter is refilled from it.
                        AlbumOrderComparator comparator = new AlbumOrderComparator();
                        Collections.sort(BNPhotoActivity.albums, comparator);
                        AppUtils.showToastWithDefault(
                                "",
                                "图片上传完毕：成功：" + activity.uploadedCount + "," + "失败：" + activity.pendingCount);
                        // Both counters are reset so the next batch starts from zero.
                        activity.uploadedCount = 0;
                        activity.pendingCount = 0;
                        BNPhotoActivity.adapter.getAlbums().clear();
                        BNPhotoActivity.adapter.getAlbums().addAll(BNPhotoActivity.albums);
                        BNPhotoActivity.adapter.notifyDataSetChanged();
                        activity.imageUrls = new String[BNPhotoActivity.adapter.getAlbums().size()];
                        activity.imageUrlsGq = new String[BNPhotoActivity.adapter.getAlbums().size()];
                        for (int i=0;i<BNPhotoActivity.adapter.getAlbums().size();i++){
                            activity.imageUrls[i] = BNPhotoActivity.adapter.getAlbums().get(i).URL;
                            activity.imageUrlsGq[i] = BNPhotoActivity.adapter.getAlbums().get(i).SrcUrl;
                        }
                    } else if (BNPhotoActivity.adapter.getAlbums().size() <= 0) {
                        BNPhotoActivity.sizeLayout.setVisibility(View.VISIBLE);
                        BNPhotoActivity.refreshView.setVisibility(View.GONE);
                    }
                }
                break;
            case 406:
                AppUtils.showToastWithDefault("", activity.title);

                // The activity is exited after the toast is queued.
                activity.exitActivity(activity);

                break;
        }

    }
}
