/*
 * Request payload holding old and new passwords, an SMS code, an ID, a real name, a card ID and a
 * token; each field stays null unless it is set.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 重置支付密码请求对象
 */
public class ResetPayPasswordRequest extends BaseResponse {
    /**
     * 旧密码
     */
    public String oldPasswd;

    /**
     * 新密码
     */
    public String newPasswd;

    /**
     * 短信验证码
     */
    public String smsCode;

    /**
     * 令牌
     */
    public String token;

    public Long ID;

    /**
     * 真实姓名
     */
    public String RealName;

    /**
     * 身份证号
     */
    public String CardID;

}
