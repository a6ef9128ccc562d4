/*
 * Carries phone, nickname and SMS code strings, all null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class CheckUserExsitRequest extends BaseResponse {

    public String Phone;
    public String NickName;
    public String SmsCode;
}
