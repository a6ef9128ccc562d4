/*
 * Reply holding one User entity as body, with a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.User;

import me.syrabex.data.BaseResponse;

public class GetUserInfoResponse extends BaseResponse {
    public int status = 200;
    public User body;
    public String msg;
}
