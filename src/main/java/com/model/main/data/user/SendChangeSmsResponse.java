/*
 * Reply with a string body and a message; status defaults to 200.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class SendChangeSmsResponse extends BaseResponse {
    public String body;
    public String msg;
    public int status = 200;
}
