/*
 * Carries a session token, a user ID, and boxed Integer offset and count values.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetUserEvaluateRequest extends BaseResponse {
    public String token;
    public Long UserID;
    public Integer offset;
    public Integer count;
}
