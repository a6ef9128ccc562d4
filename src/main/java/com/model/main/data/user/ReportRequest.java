/*
 * Carries a session token, user, notice and set IDs, and a reason string.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class ReportRequest extends BaseResponse {
    public String token;
    public Long UserID;
    public Long NoticeID;
    public Long SetID;
    public String Reason;
}
