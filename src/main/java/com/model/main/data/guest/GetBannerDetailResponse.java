/*
 * Response payload returning a single TopBanner as body, with status preset to 200 and msg for
 * errors.
 */
package com.model.main.data.guest;

import com.model.main.entities.TopBanner;

import me.syrabex.data.BaseData;

public class GetBannerDetailResponse extends BaseData{
    public int  status=200;  /*  http的返回状态码 */
    public String msg;  /*  如果失败，这里返回错误的具体信息 */
    public TopBanner body;
}
