/*
 * Holds a token and the SetID whose detail is requested.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetDetailRequest extends BaseResponse {
    public String token;
    public Long SetID;
}
