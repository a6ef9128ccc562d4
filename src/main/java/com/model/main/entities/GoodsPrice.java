/*
 * One price entry with a description and Long counts, identified by a Long ID and a Long GoodsRef.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class GoodsPrice extends BaseResponse {
	public Long ID;
	public Long GoodsRef;
	public String Des;
	public Long Price;
	public Long ModelNum;
	public Long AgentNum;
	public Long MakeupNum;
}
