/*
 * Request payload with a token and the job and user ids.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class UnselectModelRequest extends BaseResponse{
    public String token;

    public Long JobID;
    public Long UserID;
}
