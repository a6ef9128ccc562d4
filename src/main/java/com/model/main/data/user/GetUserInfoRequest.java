/*
 * Pairs a session token with a target user ID, both nullable.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetUserInfoRequest extends BaseResponse {
    public String token;
    public Long UserID;
}
