/*
 * Holds a first-page request with a token. needGoods and supportVideo default to 1 as primitive
 * ints, while anchor and the client and channel enums stay null until set.
 */
package com.model.main.data.model;

import com.model.main.entities.CommonDef;

import me.syrabex.data.BaseResponse;

public class GetFirstPageRequest extends BaseResponse
{
    /**
     * 是否获取商品
     */
    public int needGoods = 1;
    /**
     * 是否支持视频格式
     */
    public int supportVideo = 1;
    /**
     * 上次获取的版本号
     */
    public Long anchor;
    public CommonDef.ClientType ClientType;
    public CommonDef.ChannelType ChannelType;

    public String token;
}
