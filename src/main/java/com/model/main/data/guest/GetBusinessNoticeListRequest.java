/*
 * Asks for one business user's notices, giving UserID, a last creation time, a time value and a
 * count, with no token.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class GetBusinessNoticeListRequest extends BaseResponse
{
    /**
     * 商家ID
     */
    public Long UserID;
    /**
     * 最后一个通告的创建时间
     */
    public Long CreateTime;
    /**
     * 获取的时间
     */
    public Long time;
    /**
     * 获取的条数
     */
    public Integer count;
}
