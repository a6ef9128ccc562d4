/*
 * Carries only a phone number string, null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class SendRegisterSmsRequest extends BaseResponse {
    public String Phone;

}
