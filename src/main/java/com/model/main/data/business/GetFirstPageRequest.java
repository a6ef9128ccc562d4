package com.model.main.data.business;

import com.model.main.entities.CommonDef;
import me.syrabex.data.BaseResponse;

/**
 * { ChannelType/ClientType, anchor }
 */
public class GetFirstPageRequest extends BaseResponse {
    public String token;

    public CommonDef.ChannelType ChannelType;
    public CommonDef.ClientType ClientType;
    public Long anchor;
    // 1: include goods, 0: not needed
    public int needGoods = 1;
    // 1: client supports video, 0: not supported
    public int supportVideo = 1;
}
