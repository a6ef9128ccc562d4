/*
 * Request payload with a token and both notice and job ids.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class RequestJobRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public Long JobID;
}
