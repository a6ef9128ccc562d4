/*
 * Carries a session token and a role string, both null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetContactRequest extends BaseResponse {
    public String token;
    public String Role;
}
