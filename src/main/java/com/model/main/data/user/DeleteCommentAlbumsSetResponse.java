/*
 * Reply whose body is a UserAlbumsComment rather than a set; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsComment;

import me.syrabex.data.BaseResponse;

public class DeleteCommentAlbumsSetResponse extends BaseResponse {
    public int status = 200;
    public UserAlbumsComment body;
    public String msg;
}
