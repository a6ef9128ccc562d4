/*
 * Response with only a message and a status, which defaults to 200.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class InviteModelResponse extends BaseResponse {
    public String msg;
    public int status = 200;
}
