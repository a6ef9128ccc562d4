/*
 * Identifies a job by JobID and carries a free-text CancelReason and a token for the cancel-employ
 * action.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class CancelEmployRequest extends BaseResponse
{
    /**
     * 工作ID
     */
    public Long JobID;
    /**
     * 原因
     */
    public String CancelReason;

    public String token;
}
