/*
 * Response payload with status preset to 200, a GoodsOrder body, an Order, a unipayBody string and
 * a WeixinBody taken from PayNoticePledgeV2Response.
 */
package com.model.main.data.order;

import com.model.main.entities.GoodsOrder;
import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

/**
 * 购买商品或服务响应对象
 */
public class BuyGoodsResponse extends BaseResponse {
    public int status = 200;
    public String msg;

    /**
     * 商品订单
     */
    public GoodsOrder body;

    public String unipayBody;

    public PayNoticePledgeV2Response.WeixinBody weixinBody;


    /**
     * 订单
     */
    public Order order;
}
