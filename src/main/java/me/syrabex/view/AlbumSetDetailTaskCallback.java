/*
 * Handles the result of the album-set detail request for AlbumSetDetailActivity. On success it
 * copies the header image, favourite flag, favourite count and comment count into the activity's
 * albumSet and posts message 3 to its handler. If the body status is not 200, it posts message 100
 * carrying the server's msg. If the HTTP request fails, it posts message 101.
 */
package me.syrabex.view;

import android.os.Message;

import com.model.main.data.common.GetAlbumsSetDetailResponse;

import me.syrabex.data.BaseResponse;
import me.syrabex.net.TaskCallback;

class AlbumSetDetailTaskCallback implements TaskCallback {
    final AlbumSetDetailActivity activity;

    AlbumSetDetailTaskCallback(AlbumSetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int statusCode, BaseResponse rsp) {
        if (statusCode == 200) {
            GetAlbumsSetDetailResponse response = (GetAlbumsSetDetailResponse) rsp;
            if (response.status == 200) {
                activity.albumSet.HeadImg = response.body.HeadImg;
                activity.albumSet.IsFav = response.body.IsFav;
                activity.albumSet.Favs = response.body.Favs;
                activity.albumSet.Comments = response.body.Comments;
                activity.handler.sendEmptyMessage(3);
            } else {
                Message msg = new Message();
                msg.obj = response.msg;
                msg.what = 100;
                activity.handler.sendMessage(msg);
            }
        } else {
            activity.handler.sendEmptyMessage(101);
        }
        // This runs on all three paths, so the edge swipe that onPageScrolled blocked is released
        // even when the load fails.
        activity.canNavigate = true;
    }
}
