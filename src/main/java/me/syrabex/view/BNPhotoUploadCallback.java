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
            if (response.status.intValue() == 200) {
                this.activity.successCount++;
                BNPhotoActivity.albums.add(response.body);
                this.activity.messageHandler.sendEmptyMessage(7);
                return;
            } else if (response.status.intValue() == 406 || response.status.intValue() == 405) {
                this.activity.messageHandler.sendEmptyMessage(406);
                return;
            } else {
                this.activity.failCount++;
                this.activity.messageHandler.sendEmptyMessage(2);
                return;
            }
        }
        this.activity.messageHandler.sendEmptyMessage(2);
        this.activity.failCount++;
    }
}
