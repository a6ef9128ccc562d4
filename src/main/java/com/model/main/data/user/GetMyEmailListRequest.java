/*
 * Carries a session token with a Long time and an Integer count, all nullable.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetMyEmailListRequest extends BaseResponse {
    public String token;
    public Long time;
    public Integer count;
}
