/*
 * Request payload naming a notice, a job and a user, with a reason and a token.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class RefusePayModelRequest extends  BaseResponse{
    public Long NoticeID;
    public Long JobID;
    public Long UserID;
    public String Reason;
    public String token;
}
