/*
 * Request payload carrying a token, a MOID string and an Order body.
 */
package com.model.main.data.order;

import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

/**
 * App端支付未通知
 */
public class NotifyByAppRequest extends BaseResponse {

    /**
     * 令牌
     */
    public String token;
    public String MOID;
    public Order body;
}
