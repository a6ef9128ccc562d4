package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 发送重置支付密码短信请求对象
 */
public class SendResetPaySmsRequest extends BaseResponse {
    /*
     * 令牌
     */
    public String token;
}
