/*
 * Flattens a goods item for display: config and agent references, titles, logo and photos, work
 * details, price, purchase time, order IDs, states and refund reference, plus its config list and
 * photo nodes.
 */
package com.model.main.entities.output;

import com.model.main.entities.CommonDef;
import com.model.main.entities.Goods;
import com.model.main.entities.GoodsConfig;
import com.model.main.entities.Notice;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class V_Goods extends BaseResponse {
	public Long GoodsID;
	public Long GoodsRef;
	public Long AgentRef;
	public Long ConfigID;
	public Long ConfigRef;
	public String Title;
	public String LogoTitle;
	public String LogoUrl;
	public String Introduce;
	public String Content;
	public String PhotosJson;

	/**
	 * Address is a Long while City and WorkAddress are text.
	 */
	public Long Address;
	public String City;
	public String WorkTime;
	public String WorkAddress;
	public String IconUrl;

	public Long BuyTime;
	public Long Price;
	public String Config;

	public String BuyOID;
	public Long UserRef;
	public Long GOID;
	/**
	 * Two states live here: State uses Goods.GoodsState and GoodsState uses
	 * CommonDef.GoodsConsumeState, so the names cross.
	 */
	public Goods.GoodsState State;
	public CommonDef.GoodsConsumeState GoodsState;
	public Long Time;
	public String RefundOID;

	public List<GoodsConfig> Configs;
	public List<Notice.PhotoNode> PhotoNodes;

	public Integer Index;
}
