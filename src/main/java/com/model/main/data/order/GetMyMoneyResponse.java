/*
 * Response payload with two Long amounts, deposit and body, plus status and message.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class GetMyMoneyResponse extends BaseResponse {
    public Long deposit;
    public Long body;
    public String msg;
    public int status = 200;
}
