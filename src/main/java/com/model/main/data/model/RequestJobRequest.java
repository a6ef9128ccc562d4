/*
 * Identifies a job by JobID, with a token, for a job request.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class RequestJobRequest extends BaseResponse
{
    /**
     * 工作ID
     */
    public Long JobID;

    public String token;
}
