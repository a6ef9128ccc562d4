/*
 * Holds user ID and token strings plus a primitive int code that defaults to 0.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class RequestIMToken extends BaseResponse {
    public String userId;
    public String token;
    public int code;
}
