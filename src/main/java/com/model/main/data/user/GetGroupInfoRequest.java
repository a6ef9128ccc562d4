/*
 * Carries a session token and a group ID held as a string.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetGroupInfoRequest extends BaseResponse {
    public String token;
    public String groupID;
}
