/*
 * Request payload with a memo, a job ID, an alarm time and the caller's token.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

/**
 * 更新通告请求对象
 */
public class UpdateNoticeRequest extends BaseResponse {
    public String Memo;

    public Long JobID;

    public Long AlarmTime;

    public String token;
}
