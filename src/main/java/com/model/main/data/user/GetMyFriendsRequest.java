/*
 * Carries a session token, a role string and an Integer focusMe value, all nullable.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetMyFriendsRequest extends BaseResponse {
    public String token;
    public String Role;
    public Integer focusMe;
}
