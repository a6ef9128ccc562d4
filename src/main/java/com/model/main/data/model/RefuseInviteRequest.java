/*
 * Identifies a job by JobID, with a token, for refusing an invite.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class RefuseInviteRequest extends BaseResponse
{
    /**
     * 工作ID
     */
    public Long JobID;

    public String token;
}
