/*
 * Asks for the caller's own notices, giving a last creation time, time, count, a state filter
 * given as a String, and a token.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class GetMyNoticeListRequest extends BaseResponse
{
    /**
     * 上次创建时间
     */
    public Long CreateTime;
    /**
     * 获取的时间
     */
    public   Long    time;
    /**
     * 获取的条数
     */
    public   Integer count;
    /**
     * 状态
     */
    public String state;
    public String token;
}
