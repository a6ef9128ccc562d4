/*
 * Carries a phone number and an SMS code, both strings starting null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class CheckResetRequest extends BaseResponse {

    public String Phone;
    public String SmsCode;
}
