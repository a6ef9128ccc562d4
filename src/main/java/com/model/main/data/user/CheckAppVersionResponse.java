/*
 * Reply with a plain string body and a message; status defaults to 200.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class CheckAppVersionResponse extends BaseResponse {
    public int status = 200;
    public String body;
    public String msg;
}
