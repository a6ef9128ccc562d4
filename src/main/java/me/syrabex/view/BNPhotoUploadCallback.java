/*
 * Records the outcome of each album upload on BNPhotoActivity. Success increments uploadedCount,
 * adds the returned album to the static albums list and sends albumListHandler message 7. Body
 * status 405 or 406 sends 406, while other statuses and transport failures increment pendingCount
 * and send 2.
 */
package me.syrabex.view;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;
import me.syrabex.data.UploadAlbumsResponse;

class BNPhotoUploadCallback implements TaskCallback {
    final BNPhotoActivity activity;

    BNPhotoUploadCallback(BNPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        UploadAlbumsResponse response = (UploadAlbumsResponse) baseResponse;
        if (resultCode == 200) {
            // status is a boxed Integer here, so intValue unboxes it before each comparison.
            if (response.status.intValue() == 200) {
                this.activity.uploadedCount++;
                BNPhotoActivity.albums.add(response.body);
                this.activity.albumListHandler.sendEmptyMessage(7);
                return;
            } else if (response.status.intValue() == 406 || response.status.intValue() == 405) {
                this.activity.albumListHandler.sendEmptyMessage(406);
                return;
            } else {
                this.activity.pendingCount++;
                this.activity.albumListHandler.sendEmptyMessage(2);
                return;
            }
        }
        this.activity.albumListHandler.sendEmptyMessage(2);
        this.activity.pendingCount++;
    }
}
