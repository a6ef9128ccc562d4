/*
 * Turns the first page of the photo-album list into a message for the activity's album handler:
 * what 1 after appending the page to the shared static albums list, 406 for a body status of 405
 * or 406, and 2 for any other failure.
 */
package me.syrabex.view;

import com.model.main.data.business.GetMyAlbumsListResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumListTaskCallback implements TaskCallback {
    final BNPhotoActivity activity;

    AlbumListTaskCallback(BNPhotoActivity bnPhotoActivity) {
        activity = bnPhotoActivity;
    }

    public void onTaskResult(int errCode, BaseResponse result) {
        if (errCode == 200) {
            GetMyAlbumsListResponse res = (GetMyAlbumsListResponse) result;
            // The server message is stored before the status check so the handler's 2 and 406
            // cases can show it as a toast.
            activity.title = res.msg;
            if (res.status == 200) {
                BNPhotoActivity.albums.addAll(res.body);
                activity.albumListHandler.sendEmptyMessage(1);
            } else if ((res.status == 406) || (res.status == 405)) {
                activity.albumListHandler.sendEmptyMessage(406);
            } else {
                activity.albumListHandler.sendEmptyMessage(2);
            }
        } else {
            activity.title = BNPhotoActivity.wfresult;
            activity.albumListHandler.sendEmptyMessage(2);
        }
    }
}
