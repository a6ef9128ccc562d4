/*
 * Handles the album-set list result by posting exactly one runnable to the activity's UI thread.
 * AlbumSetListUpdater runs when both the HTTP code and the body status are 200. AlbumSetErrorToast
 * runs when only the HTTP code is 200. AlbumSetHideLoading runs otherwise.
 */
package me.syrabex.view;

import com.model.main.data.common.GetAlbumsSetListResponse;
import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetListCallback implements TaskCallback {

    final MyAlbumSetActivity activity;
    /**
     * This is the request's paging cursor, passed on to the updater; a value of -1 there replaces
     * the shown sets instead of appending to them.
     */
    private final long createTime;

    AlbumSetListCallback(MyAlbumSetActivity activity, long createTime) {
        this.activity = activity;
        this.createTime = createTime;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse data) {
        final GetAlbumsSetListResponse response = (GetAlbumsSetListResponse) data;
        if (statusCode == 200) {
            if (response.status == 200) {
                activity.runOnUiThread(new AlbumSetListUpdater(this, response, createTime));
            } else {
                activity.runOnUiThread(new AlbumSetErrorToast(this, response));
            }
        } else {
            activity.runOnUiThread(new AlbumSetHideLoading(this));
        }
    }


}
