/*
 * Request payload naming the goods order by GOID, with a token and reason.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 取消商品订单请求对象
 */
public class CancelGoodsOrderRequest extends BaseResponse {

    /**
     * 令牌
     */
    public String token;

    public Long GOID;

    /**
     * 取消原因
     */
    public String RefundReason;


}
