/*
 * Finishes an album removal on BNPhotoActivity's static state. On success it drops the album from
 * both albums and the adapter's list and sends deleteHandler message 1; otherwise it sends 2.
 * picPath receives the server msg, or a fixed fallback text on transport failure.
 */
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
        // Message.obtain copies the incoming message because the looper recycles the original once
        // handleMessage returns, while this callback reads its what field later.
        this.message = Message.obtain(message);
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            RemoveAlbumResponse response = (RemoveAlbumResponse) baseResponse;
            BNPhotoActivity.picPath = response.msg;
            if (response.status == 200) {
                BNPhotoActivity.albums.remove(this.position);
                BNPhotoActivity.adapter.getAlbums().remove(this.message.what);
                BNPhotoActivity.deleteHandler.sendEmptyMessage(1);
                return;
            }
            BNPhotoActivity.deleteHandler.sendEmptyMessage(2);
            return;
        }
        BNPhotoActivity.picPath = "服务器正在升级，请稍后...";
        BNPhotoActivity.deleteHandler.sendEmptyMessage(2);
    }
}
