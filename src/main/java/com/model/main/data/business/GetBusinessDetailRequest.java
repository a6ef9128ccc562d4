/*
 * Request payload with a token and one user id.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class GetBusinessDetailRequest extends BaseResponse {
    public String token;

    public Long UserID;
}
