/*
 * Reply whose body is one TopBanner entity, with a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.TopBanner;

import me.syrabex.data.BaseResponse;

public class GetBannerDetailResponse extends BaseResponse {
    public int status = 200;
    public TopBanner body;
    public String msg;
}
