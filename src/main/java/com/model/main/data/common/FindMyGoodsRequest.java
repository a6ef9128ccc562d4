/*
 * Same token, offset and count paging fields as FindGoodsRequest, kept as a separate type.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class FindMyGoodsRequest extends BaseResponse {
    public String token;
    public Integer offset;
    public Integer count;
}
