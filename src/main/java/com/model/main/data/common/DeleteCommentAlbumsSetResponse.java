/*
 * Reply in which status defaults to 200, with a msg and a UserAlbumsComment in body.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbumsComment;

import me.syrabex.data.BaseResponse;

public class DeleteCommentAlbumsSetResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public UserAlbumsComment body;
}
