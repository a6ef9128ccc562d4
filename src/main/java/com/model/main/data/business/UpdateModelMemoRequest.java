/*
 * Request payload with a token, notice and user ids, and a BMemo text.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class UpdateModelMemoRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public Long UserID;
    public String BMemo;
}
