/*
 * Names a ranking category for the guest model list, along with the client and channel enum
 * values; any of them may be null.
 */
package com.model.main.data.guest;

import com.model.main.entities.CommonDef;

import me.syrabex.data.BaseResponse;

public class GetCategoryModelsRequest extends BaseResponse
{
    /**
     * 榜单标签
     */
    public CommonDef.TopCategory Category;
    public CommonDef.ClientType ClientType;
    public CommonDef.ChannelType ChannelType;
}
