/*
 * Paged request for one user's notices, with a token, user id, CreateTime, time and count.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * { time, count, CreateTime, UserID }
 */
public class GetModelNoticeListRequest extends BaseResponse {
    public String token;

    public Long UserID;
    public Long CreateTime;
    public Long time;
    public Integer count;
}
