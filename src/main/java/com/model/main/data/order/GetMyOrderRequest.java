/*
 * Request payload with a token, a time value, a count and an Integer deposit value.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 获取我的订单记录请求对象
 */
public class GetMyOrderRequest extends BaseResponse {
    public String token;
    public Long time;
    public Long count;
    public Integer deposit;
}
