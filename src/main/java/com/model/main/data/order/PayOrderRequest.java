/*
 * Request payload with a MOID string, a pay password and a token.
 */
package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

public class PayOrderRequest extends BaseResponse {
    public String MOID;
    public String PayPasswd;

    public String token;

}
