/*
 * Request payload describing a new Order: type, notice, payer and payee user IDs, amount,
 * currency, title, description, times and token.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class CreateOrderRequest extends BaseResponse {
    public String OrderType;

    public Long NoticeID;
    public Long PayUserID;
    public Long ToUserID;
    public Long TotalAmount;
    public String Currency;
    public String OrderTitle;
    public String OrderDesc;

    /**
     * 交易过期时间
     */
    public Long ValidTime;

    public Long OrderTime;
    public String token;
}
