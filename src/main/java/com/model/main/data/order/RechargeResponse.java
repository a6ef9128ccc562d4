/*
 * Response payload returning an Order in body and a WeixinBody from PayNoticePledgeV2Response,
 * with status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

/**
 * 充值金额响应对象
 */
public class RechargeResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public Order body;

    public PayNoticePledgeV2Response.WeixinBody weixinBody;
}
