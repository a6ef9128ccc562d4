/*
 * Ties a bank name, a card ID and a real name to a Long UserID.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class PayBindInfo extends BaseResponse {
    public Long ID;
    public Long UserID;
    public String BankName;
    public String CardID;
    public String RealName;
}
