/*
 * Asks for one model's notice list, giving UserID, the last creation time, a time value, a count
 * and a token.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class GetModelNoticeListRequest extends BaseResponse
{
    /**
     * 模特ID
     */
    public   Long    UserID;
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
    public String token;
}
