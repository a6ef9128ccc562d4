/*
 * Pages with a time value and a count instead of an offset, and both may be null.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetCommentRequest extends BaseResponse {
    public String token;
    public Long SetID;  //展示集的ID
    public Long time;   //评论发生时间
    public Integer count;   //条目数
}
