/*
 * Carries only a token, with no other parameters.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class GetHotKeyRequest extends BaseResponse {
    public String token;
}
