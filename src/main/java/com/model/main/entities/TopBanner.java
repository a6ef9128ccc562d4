/*
 * One placed banner for a client type and TopCategory, with an image, a URL or HTML content, an
 * Integer Index, a TopState, and start and end times.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class TopBanner extends BaseResponse {
    public Long ID;
    public CommonDef.ClientType ClientType;
    public String Title;
    public String Image;
    public String URL;
    public CommonDef.TopBannerType Type;
    
    public String HtmlContent;

    public Integer Index;

    public CommonDef.TopCategory Category;

    public CommonDef.TopState State;

    public Long StartTime;
    public Long EndTime;
}
