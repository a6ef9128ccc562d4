package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 购买商品或服务请求对象
 */
public class BuyGoodsRequest extends BaseResponse {


    /**
     * 商品ID
     */
    public Long GoodsID;
    /**
     * 配置ID
     */
    public Long ConfigID;
    /**
     * 总金额
     */
    public Long TotalAmount;
    /**
     * 货币
     */
    public String Currency;

    /**
     * 少付给平台的钱
     */
    public Long AccountMoney;


    /**
     * 第三方交易金额
     */
    public Long PayMoney;

    /**
     * 第三方支付平台
     */
    public String BankName;


    /**
     * 余额支付密码
     */
    public String PayPasswd;


    /**
     * 令牌
     */
    public String token;
}
