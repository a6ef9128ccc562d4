/*
 * Receives the result of a comment request for an album set and moves the outcome onto the
 * activity's UI thread: a 200 transport code with a 200 body status runs CommentsUpdateRunnable,
 * any other body status runs CommentsErrorRunnable, and any other transport code runs
 * CommentsFailureRunnable without reading the response.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

import me.syrabex.net.TaskCallback;
import me.syrabex.data.BaseResponse;

class AlbumSetDetailCommentCallback2 implements TaskCallback {
    final AlbumSetDetailActivity activity;

    AlbumSetDetailCommentCallback2(AlbumSetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskResult(int resultCode, BaseResponse baseResponse) {
        if (resultCode == 200) {
            CommentAlbumsSetResponse response = (CommentAlbumsSetResponse) baseResponse;
            if (response.status == 200) {
                activity.runOnUiThread(new CommentsUpdateRunnable(this, response));
            } else {
                activity.runOnUiThread(new CommentsErrorRunnable(this, response));
            }
        } else {
            activity.runOnUiThread(new CommentsFailureRunnable(this));
        }
    }
}
