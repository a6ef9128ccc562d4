/*
 * Detail reply that carries a single Goods object in body, with status and msg.
 */
package com.model.main.data.common;

import com.model.main.entities.Goods;

import me.syrabex.data.BaseResponse;

public class GetGoodsDetailResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public Goods body;
}
