/*
 * Names a notice by NoticeID, with a token, for a detail lookup.
 */
package com.model.main.data.guest;

import me.syrabex.data.BaseResponse;

public class GetNoticeDetailRequest extends BaseResponse
{
    /**
     * 通告ID
     */
    public Long NoticeID;

    public String token;
}
