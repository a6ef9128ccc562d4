package me.syrabex.view;

import android.os.Message;

import com.model.main.data.model.RemoveAlbumResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class BNPhotoRemoveCallback implements TaskCallback {
    final BNPhotoMessageHandler handler;
    private final int position;
    private final Message message;

    BNPhotoRemoveCallback(BNPhotoMessageHandler handler, int position, Message message) {
        this.handler = handler;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            RemoveAlbumResponse response = (RemoveAlbumResponse) baseResponse;
            BNPhotoActivity.pendingPath = response.msg;
            if (response.status == 200) {
                BNPhotoActivity.albums.remove(this.position);
                BNPhotoActivity.photoAdapter.getItems().remove(this.message.what);
                BNPhotoActivity.fetchHandler.sendEmptyMessage(1);
                return;
            }
            BNPhotoActivity.fetchHandler.sendEmptyMessage(2);
            return;
        }
        BNPhotoActivity.pendingPath = "服务器正在升级，请稍后...";
        BNPhotoActivity.fetchHandler.sendEmptyMessage(2);
    }
}
