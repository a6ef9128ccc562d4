/*
 * Holds a token and the ID of the goods item to fetch.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class GetGoodsDetailRequest extends BaseResponse {
    public String token;
    public Long ID;
}
