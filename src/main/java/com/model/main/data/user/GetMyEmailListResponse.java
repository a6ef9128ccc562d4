/*
 * Reply with a list of UserEmail entries, a message and a separate Long count; status defaults to
 * 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserEmail;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetMyEmailListResponse extends BaseResponse {
    public int status = 200;
    public List<UserEmail> body;
    public String msg;
    public Long count;
}
