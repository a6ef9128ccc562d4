package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

class CommentsUpdateRunnable implements Runnable {
    private final CommentAlbumsSetResponse response;
	final AlbumSetDetailCommentCallback2 owner;

	CommentsUpdateRunnable(AlbumSetDetailCommentCallback2 paramAlbumSetDetailCommentCallback2,
                           CommentAlbumsSetResponse paramCommentAlbumsSetResponse)
    {
        owner = paramAlbumSetDetailCommentCallback2;
        response = paramCommentAlbumsSetResponse;
    }

	public void run() {
		owner.activity.albumsSet.CommentNum = response.body.CommentNum;
		if (owner.activity.albumsSet.CommentNum != null){
			owner.activity.commentNumText.setText(""+owner.activity.albumsSet.CommentNum);
		}

		owner.activity.comments.clear();
		owner.activity.comments.addAll(response.body.Comments);
		owner.activity.commentAdapter.getList().clear();
		owner.activity.commentAdapter.getList().addAll(owner.activity.comments);
		owner.activity.commentAdapter.notifyDataSetChanged();
		owner.activity.commentInput.setText("");
		owner.activity.commentNumText.setText(response.body.CommentNum + "");
		owner.activity.hideSoftInput(owner.activity.commentInput);
	}
}
