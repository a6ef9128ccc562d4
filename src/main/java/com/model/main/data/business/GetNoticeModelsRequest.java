/*
 * Request payload with a token and the id of one notice.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class GetNoticeModelsRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
}
