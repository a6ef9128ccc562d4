/*
 * One named configuration with content text, a Long Price and a Long GoodsRef.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class GoodsConfig extends BaseResponse {
	public Long ConfigID;
	public Long GoodsRef;
    public String Config;
    public String Content;
    public Long Price;
}
