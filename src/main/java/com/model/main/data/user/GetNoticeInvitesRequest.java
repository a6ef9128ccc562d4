/*
 * Pairs a session token with a notice ID; both start null.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class GetNoticeInvitesRequest extends BaseResponse {
    public String token;
    public Long NoticeID;
}
