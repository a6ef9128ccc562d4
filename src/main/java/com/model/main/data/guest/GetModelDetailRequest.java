/*
 * Names, by UserID only, the model whose detail is requested; it has no token.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class GetModelDetailRequest extends BaseResponse
{
    /**
     * 模特ID
     */
    public Long UserID;
}
