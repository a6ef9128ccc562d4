/*
 * Carries a session token, a set ID, a Long time and an Integer count.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetFavRequest extends BaseResponse {
    public String token;
    public Long SetID;
    public Long time;
    public Integer count;
}
