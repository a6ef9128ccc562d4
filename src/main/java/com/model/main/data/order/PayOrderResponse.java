/*
 * Response payload returning an Order in body, with status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

public class PayOrderResponse extends BaseResponse {
    public int status =200;
    public String msg;
    public Order body;
}
