/*
 * Response payload with status preset to 200, a Notice body, an Order, and the unipayBody and
 * weixinBody fields.
 */
package com.model.main.data.order;

import com.model.main.entities.Notice;
import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

public class PayModelV2Response extends BaseResponse {
    public int status = 200;
    public String msg;
    public Notice body;

    public String unipayBody;

    public PayNoticePledgeV2Response.WeixinBody weixinBody;


    /**
     * 订单
     */
    public Order order;
}
