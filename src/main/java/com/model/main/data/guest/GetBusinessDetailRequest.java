/*
 * Names, by UserID only, the business user whose detail is requested; it has no token.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class GetBusinessDetailRequest extends BaseResponse
{
    /**
     * 商家ID
     */
    public Long UserID;
}
