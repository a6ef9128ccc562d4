/*
 * Request payload with a token and the notice ID to query.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 获取我在此通告中的保证金
 */
public class GetMyMoneyRequest extends BaseResponse {
    public String token;
    public Long NoticeID;
}
