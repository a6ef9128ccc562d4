/*
 * Response payload carrying only a status, preset to 200, and a message.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class ResetPayPasswordResponse  extends BaseResponse{
    public int status = 200;
    public String msg;
}
