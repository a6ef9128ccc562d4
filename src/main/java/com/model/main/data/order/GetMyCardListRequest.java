package com.model.main.data.order;

import me.syrabex.data.BaseResponse;

/**
 * 获取我的卡列表请求对象
 */
public class GetMyCardListRequest extends BaseResponse {
    /**
     * 令牌
     */
    public String token;

}
