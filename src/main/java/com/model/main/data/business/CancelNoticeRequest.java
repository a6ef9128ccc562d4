package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

/**
 * Request payload with a token and the id of one notice.
 */
public class CancelNoticeRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
}
