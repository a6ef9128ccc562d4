/*
 * Reply returning a UserAlbumsSet body with a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.data.BaseResponse;

public class CommentAlbumsSetResponse extends BaseResponse {
    public int status = 200;
    public UserAlbumsSet body;
    public String msg;

}
