/*
 * Request payload with a token, a notice id and a list of user ids.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

import java.util.List;

public class InviteModelRequest extends BaseResponse{
    public String token;

    public Long NoticeID;
    public List<Long> UserIDList;
}
