package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 绑定银行卡请求对象
 */
public class BindCardRequest extends BaseResponse {

    /**
     * 真实姓名
     */
    public String RealName;

    /**
     * 卡号
     */
    public String CardID;

    /**
     * 银行
     */
    public String BankName;

    /**
     * 省份
     */
    public String Provice;

    /**
     * 城市
     */
    public String City;

    /**
     * token
     */
    public String token;
}
