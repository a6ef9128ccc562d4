/*
 * Response payload returning a single PayBindInfo in body, with status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.PayBindInfo;

import me.syrabex.data.BaseResponse;

public class BindCardResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public PayBindInfo body;
}
