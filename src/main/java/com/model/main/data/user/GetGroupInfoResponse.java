/*
 * Reply holding a single Notice body and a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

public class GetGroupInfoResponse extends BaseResponse {
    public int status = 200;
    public Notice body;
    public String msg;
}
