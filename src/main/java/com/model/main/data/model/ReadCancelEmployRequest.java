/*
 * Identifies a job by JobID and a model by UserID, with a token, for the read-cancel-employ
 * action.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class ReadCancelEmployRequest extends BaseResponse
{
    /**
     * 工作ID
     */
    public Long JobID;
    /**
     * 模特ID
     */
    public Long UserID;

    public String token;
}
