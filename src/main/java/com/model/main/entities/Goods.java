/*
 * Describes one goods entry: its state, display text and image fields, plus lists of
 * Notice.PhotoNode photo nodes and GoodsConfig entries.
 */
package com.model.main.entities;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class Goods extends BaseResponse {
	/**
	 * This enum is static and nested, so other code refers to it as Goods.GoodsState.
	 */
	public static enum GoodsState{
		edit,
		publish,
		putdown,
	}
	
	public Long GoodsID;
	public String Title;
    public String LogoUrl;
    public String LogoTitle;
    
    public String City;
    
    public String Introduce;
    public String WorkTime;
    public String WorkAddress;
    public Integer Index;

    public String IconUrl;
    public GoodsState State;
    public String PhotosJson;
    
    public List<Notice.PhotoNode> PhotoNodes;
	public List<GoodsConfig> Configs;
}
