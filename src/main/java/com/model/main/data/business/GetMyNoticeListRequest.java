/*
 * Paged request for the caller's notices, filtered by a State string and CreateTime.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * { time, count, State, CreateTime }
 */
public class GetMyNoticeListRequest extends BaseResponse {
    public String token;
    public Long CreateTime;
    public String State;
    public Long time;
    public Integer count;
}
