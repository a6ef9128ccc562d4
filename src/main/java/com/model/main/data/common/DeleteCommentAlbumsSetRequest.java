/*
 * Holds a token and the CommentID of the comment to remove.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class DeleteCommentAlbumsSetRequest extends BaseResponse {
    public String token;
    public Long CommentID;
}
