/*
 * Carries a session token, album and set IDs, and the comment text.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class CommentAlbumsSetRequest extends BaseResponse {
    public String token;
    public Long AlbumsID;
    public String Comment;
    public Long SetID;
}
