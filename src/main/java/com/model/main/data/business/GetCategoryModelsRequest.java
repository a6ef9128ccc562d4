/*
 * Request payload with a token, a top category and both client and channel types, all enums from
 * CommonDef.
 */
package com.model.main.data.business;

import com.model.main.entities.CommonDef;
import me.syrabex.data.BaseResponse;

/**
 * { Category, ChannelType/ClientType }
 */
public class GetCategoryModelsRequest extends BaseResponse {
    public String token;

    public CommonDef.TopCategory Category;
    public CommonDef.ClientType ClientType;
    public CommonDef.ChannelType ChannelType;
}
