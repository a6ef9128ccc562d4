/*
 * Refreshes the album-set detail screen after a comment is posted: it stores the new comment
 * count, replaces the comment list with the server's list, clears the input box and hides the
 * keyboard.
 */
package me.syrabex.view;

import com.model.main.data.common.CommentAlbumsSetResponse;

class CommentsUpdateRunnable implements Runnable {
    private final CommentAlbumsSetResponse response;
	final AlbumSetDetailCommentCallback2 owner;

	CommentsUpdateRunnable(AlbumSetDetailCommentCallback2 callback,
                           CommentAlbumsSetResponse commentResponse)
    {
        owner = callback;
        response = commentResponse;
    }

	public void run() {
		owner.activity.albumSet.CommentNum = response.body.CommentNum;
		if (owner.activity.albumSet.CommentNum != null){
			owner.activity.commentCountText.setText(""+owner.activity.albumSet.CommentNum);
		}

		// Both the activity's list and the adapter's list are cleared before refilling, so each
		// call shows exactly the comments the server returned.
		owner.activity.commentItems.clear();
		owner.activity.commentItems.addAll(response.body.Comments);
		owner.activity.commentAdapter.getComments().clear();
		owner.activity.commentAdapter.getComments().addAll(owner.activity.commentItems);
		owner.activity.commentAdapter.notifyDataSetChanged();
		owner.activity.messageInput.setText("");
		owner.activity.commentCountText.setText(response.body.CommentNum + "");
		owner.activity.hideKeyboard(owner.activity.messageInput);
	}
}
