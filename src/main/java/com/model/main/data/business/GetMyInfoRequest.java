/*
 * Request payload carrying only a token.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class GetMyInfoRequest extends BaseResponse{
    public String token;
}
