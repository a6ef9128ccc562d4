/*
 * Response payload with a Long body and a status preset to 200.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 提现响应对象
 */
public class TakeMoneyResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    /**
     * 提现后的余额
     */
    public Long body;

}
