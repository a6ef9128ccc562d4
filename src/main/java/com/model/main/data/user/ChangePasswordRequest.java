/*
 * Carries a session token, the old and new passwords, and an SMS code string.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ChangePasswordRequest extends BaseResponse {
    public String token;
    public String oldPasswd;
    public String newPasswd;
    public String smsCode;
}
