/*
 * Request payload for a notice with total, account and pay amounts, a bank name, currency, an
 * Integer percent, a pay password and a token.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class PayNoticePledgeV2Request extends BaseResponse {
    public Long NoticeID;
    public Long TotalAmount;
    public Long AccountMoney;
    public Long PayMoney;
    public String BankName;
    public String Currency;
    public Integer Percent;
    public String PayPasswd;
    public String token;
}
