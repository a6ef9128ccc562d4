/*
 * Request payload pairing a notice with a list of PayNode entries, each naming a job, a user and
 * an amount, plus the account, pay and deposit money fields.
 */
package com.model.main.data.order;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class PayModelV2Request extends BaseResponse {
    public Long NoticeID;
    public String token;
    public String PayPasswd;
    /**
     * 第三方支付平台
     */
    public String BankName;
    public List<PayNode> Models;
    public Long AccountMoney;
    public Long PayMoney;

    public Long DepositMoney;


    /**
     * Static nested class, so instances can be built without an enclosing PayModelV2Request.
     */
    public static class PayNode extends  BaseResponse{
        public Long JobID;
        public Long UserID;
        public Long Money;
    }
}
