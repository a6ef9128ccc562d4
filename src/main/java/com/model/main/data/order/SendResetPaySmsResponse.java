/*
 * Response payload with a String body and a status preset to 200.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class SendResetPaySmsResponse extends  BaseResponse{
    public int status = 200;
    public String msg;

    /**
     * 验证码
     */
    public String body;
}
