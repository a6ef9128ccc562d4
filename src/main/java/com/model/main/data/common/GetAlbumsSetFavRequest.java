/*
 * Uses time-and-count paging like the comment list request, limited to one SetID.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetFavRequest extends BaseResponse {
    public String token;    //登录成功后返回的标记
    public Long SetID;  //专辑ID
    public Long time;   //点赞时间
    public Integer count;   //条目数
}
