/*
 * Reply with a list of UserFriend entries and a message; status starts at 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserFriend;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetMyFriendsResponse extends BaseResponse {
    public int status = 200;
    public List<UserFriend> body;
    public String msg;
}
