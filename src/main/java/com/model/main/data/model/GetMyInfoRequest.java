/*
 * Carries only a token; nothing else identifies the user here.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class GetMyInfoRequest extends BaseResponse
{
    public String token;
}
