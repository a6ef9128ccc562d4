/*
 * Carries only a session token string, null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class LogoutRequest extends BaseResponse {
    public String token;

}
