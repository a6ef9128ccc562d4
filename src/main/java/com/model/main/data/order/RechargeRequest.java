/*
 * Request payload with a notice ID, total amount, currency, bank name and token, the same fields
 * as RechargeByUnionPayRequest.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 充值金额请求对象
 */
public class RechargeRequest extends BaseResponse {

    public Long NoticeID;
    public Long TotalAmount;
    public String Currency;
    public String BankName;

    public String token;
}
