/*
 * Returns one page of V_Goods in body; count is a primitive long, so it reads 0 when never set.
 */
package com.model.main.data.common;

import com.model.main.entities.output.V_Goods;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class FindGoodsResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public List<V_Goods> body;
    public long count;
}
