/*
 * Pairs a session token with a user ID; both start null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class DeleteFriendRequest extends BaseResponse {
    public String token;
    public Long UserID;
}
