/*
 * Names a business user by UserID, with a token, for a detail lookup.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class GetBusinessDetailRequest extends BaseResponse
{
    /**
     * 商家ID
     */
    public Long UserID;

    public String token;
}
