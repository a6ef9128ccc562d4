/*
 * One payment serial record keyed by PSID that carries a POID string plus its own type, state, fee
 * and trade fields.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class PaySerial extends BaseResponse {
    public String PSID;
    public CommonDef.PayOrderType SerialType;
    public CommonDef.PayOrderState SerialState;
    public Long Fee;
    public String POID;
    public String BankName;
    public String TradeNo;
}
