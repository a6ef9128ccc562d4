/*
 * Pairs a session token with a role string, both nullable.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class RequestChangeRoleRequest extends BaseResponse {
    public String token;
    public String role;
}
