/*
 * Records one goods order with Long reference fields, buy and refund identifiers as strings, and a
 * CommonDef.GoodsConsumeState field.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class GoodsOrder extends BaseResponse {
	public Long GOID;
	public Long GoodsRef;
	public Long ConfigRef;

	public Long Time;
	public String BuyOID;
	public Long BuyTime;

	public String RefundOID;
	public String RefundReason;

	public Long Address;

	public Long UserRef;
	public Long AgentRef;

	public CommonDef.GoodsConsumeState GoodsState;
}
