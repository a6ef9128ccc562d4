package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 提现请求对象
 */
public class TakeMoneyRequest extends BaseResponse {

    /**
     * 提现的银行卡或第三方支付平台
     */
    public Long ID;

    /**
     * 提现总额
     */
    public Long TotalAmount;

    /**
     * 货币
     */
    public String Currency;

    /**
     * 支付密码
     */
    public String PayPasswd;

    /**
     * 令牌
     */
    public String token;




}
