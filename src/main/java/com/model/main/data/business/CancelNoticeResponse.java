package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * Response with only a message and a status, no body; status defaults to 200.
 */
public class CancelNoticeResponse extends BaseResponse {
    public String msg;
    public int status = 200;
}
