/*
 * Holds one order keyed by the String MOID, with its CommonDef type and state, Long amounts, trade
 * and URL strings, timestamps, and payer and payee IDs with their display names and icons.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class Order extends BaseResponse {
    public String MOID;
    public CommonDef.OrderType OrderType;
    public CommonDef.OrderState State;
    /**
     * Fee and TotalAmount are Long, so amounts are whole numbers in whatever unit Currency names.
     */
    public Long Fee;

    public String Title;
    public String OrderTitle;
    public String OrderDesc;
    public Long TotalAmount;
    public String Currency;
    public String BuyerID;
    public String BuyerEmail;

    public String NotifyUrl;
    public String TypeUrl;
    public String OrderRef;
    public String TradeNo;
    public Long OrderTime;
    public Long PayTime;
    public Long StartTime;
    public Long ValidTime;

    public Long PayUserID;
    public Long ToUserID;
    public Long NoticeID;

    public String PayName;
    public String PayIcon;
    public String ToName;
    public String ToIcon;
    public String BankName;
    public String SubType;
    public String Type;
    public Long BindRef;
}
