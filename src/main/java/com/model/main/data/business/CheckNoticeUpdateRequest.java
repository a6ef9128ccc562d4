/*
 * Request payload with a token, a notice id and an anchor value.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

// {NoticeID, Anchor 最新anchor}
public class CheckNoticeUpdateRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public Long Anchor;
}
