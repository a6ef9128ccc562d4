package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * Request payload with a token, notice and user ids, a reason, a description and a DesResIDs
 * string.
 */
public class ComplainModelRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public Long UserID;
    public String Reason;
    public String Des;
    public String DesResIDs;
}
