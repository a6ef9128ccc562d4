/*
 * Public-field payload that names a notice by NoticeID, with a token, a new Memo and an AlarmTime.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class UpdateNoticeRequest extends BaseResponse {
    public String token;
    public Long NoticeID;
    public String Memo;
    public Long AlarmTime;
}
