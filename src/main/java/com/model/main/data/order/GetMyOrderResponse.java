/*
 * Response payload returning a list of Order records in body, along with a Long deposit and a
 * status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.Order;

import java.util.List;

import me.syrabex.data.BaseResponse;

/**
 * 获取我的订单记录响应对象
 */
public class GetMyOrderResponse extends BaseResponse {
    public String msg;
    public int status = 200;
    public List<Order> body;

    public Long deposit;
}
