/*
 * Response payload whose body is a plain String rather than an entity, with status preset to 200.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 银联充值响应对象
 */
public class RechargeByUnionPayResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public String body;

}
