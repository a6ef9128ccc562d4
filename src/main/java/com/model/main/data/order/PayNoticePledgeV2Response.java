/*
 * Gson-mapped answer to paying a notice's deposit: the usual status, msg and body envelope, plus
 * unipayBody, weixinBody and the order.
 */
package com.model.main.data.order;

import com.google.gson.annotations.SerializedName;
import com.model.main.entities.Notice;
import com.model.main.entities.Order;

import me.syrabex.data.BaseResponse;

/**
 * 支付通告订金响应对象
 */
public class PayNoticePledgeV2Response extends BaseResponse {
    /**
     * Starts at 200, so an answer without status reads as success, because Gson builds the object
     * through its no-argument constructor.
     */
    public int status = 200;
    public String msg;
    public Notice body;

    public String unipayBody;

    public WeixinBody weixinBody;

    /**
     * 订单
     */
    public Order order;

    /**
     * 微信支付的调起参数（PayReq）
     */
    public static class WeixinBody extends BaseResponse {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageValue.
         */
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
