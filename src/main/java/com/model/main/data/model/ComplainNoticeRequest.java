/*
 * Files a complaint about a notice, carrying the reason, a description, resource IDs packed into
 * one String rather than a list, and a token.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class ComplainNoticeRequest extends BaseResponse
{
    /**
     * 通告ID
     */
    public Long NoticeID;
    /**
     * 投诉原因
     */
    public String Reason;
    /**
     * 投诉描述
     */
    public String Des;
    /**
     * 图片或视频ID
     */
    public String DesResIDs;

    public String token;
}
