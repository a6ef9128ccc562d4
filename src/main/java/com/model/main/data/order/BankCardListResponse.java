/*
 * Response payload whose body is a list of PayBindInfo entries, with status preset to 200.
 */
package com.model.main.data.order;

import com.model.main.entities.PayBindInfo;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class BankCardListResponse extends BaseResponse {
    public int status = 200;
    public String msg;

    public List<PayBindInfo> body;
}
