package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * Request payload with a token, job and user ids, and a free-text reason.
 */
public class CancelEmployRequest extends BaseResponse{
    public String token;

    public Long JobID;
    public Long UserID;
    public String CancelReason;
}
