package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 取消绑定银行卡请求对象
 */
public class CancelBindCardRequest extends BaseResponse {
    /**
     * ID
     */
    public Long ID;

    /**
     * token
     */
    public String token;

    /**
     * 支付密码
     */
    public String PayPasswd;
}
