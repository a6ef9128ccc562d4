package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 获取银行卡列表请求对象
 */
public class BankCardListRequest extends BaseResponse {
    /*
     * 令牌
     */
    public String token;

}
