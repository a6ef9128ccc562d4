/*
 * Names a model by UserID, with a token, for a detail lookup.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class GetModelDetailRequest extends BaseResponse
{
    /**
     * 模特ID
     */
    public Long UserID;

    public String token;
}
