/*
 * Carries a session token, a role string and a target user ID, all initially null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class AddFriendRequest extends BaseResponse {
    public String token;
    public String Role;
    public Long UserID;
}
