/*
 * Response payload with status preset to 200, a GoodsOrder body and an Order.
 */
package com.model.main.data.order;

import com.model.main.entities.GoodsOrder;
import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

/**
 * 取消商品订单响应对象
 */
public class CancelGoodsOrderResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public GoodsOrder body;
    /**
     * 退款订单
     */
    public Order order;

    public String unipayBody;

    /**
     * Reuses the WeixinBody type nested in PayNoticePledgeV2Response rather than declaring its
     * own.
     */
    public PayNoticePledgeV2Response.WeixinBody weixinBody;

}
