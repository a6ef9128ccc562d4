/*
 * Reply with a list of UserAlbumsSet entries and a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsSet;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetListResponse extends BaseResponse {
    public int status = 200;
    public List<UserAlbumsSet> body;
    public String msg;
}
