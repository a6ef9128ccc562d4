/*
 * Carries phone, password and SMS code strings, all null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ResetPasswordRequest extends BaseResponse {
    public String Phone;
    public String Passsword;
    public String SmsCode;
}
