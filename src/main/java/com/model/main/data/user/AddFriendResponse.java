/*
 * Reply whose status defaults to 200, with a UserFriend body and a message.
 */
package com.model.main.data.user;

import com.model.main.entities.UserFriend;

import me.syrabex.data.BaseResponse;

public class AddFriendResponse extends BaseResponse {
    public int status = 200;
    public UserFriend body;
    public String msg;
}
