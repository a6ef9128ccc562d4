/*
 * Holds one payment order keyed by the String POID, with CommonDef.PayOrderType and PayOrderState,
 * Long amounts and timestamps, trade and bank fields, and notify and show URLs.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class PayOrder extends BaseResponse {
    public String POID;
    public CommonDef.PayOrderType Type;
    public CommonDef.PayOrderState State;
    public String BackParam;
    public Long Fee;
    public Long TotalAmount;
    public Long UserID;
    public Long CreateTime;
    public Long PayTime;
    public Long ValidTime;
    public String Currency;
    public String TradeNo;
    public String BankName;
    public String Title;
    public String Desc;
    public String NotifyUrl;
    public String ShowUrl;
}
