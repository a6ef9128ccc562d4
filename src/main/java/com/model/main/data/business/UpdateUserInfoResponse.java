/*
 * Same status and msg shape as the notice update reply, but body carries a User.
 */
package com.model.main.data.business;

import com.model.main.entities.User;

import me.syrabex.data.BaseResponse;

public class UpdateUserInfoResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public User body;
}
