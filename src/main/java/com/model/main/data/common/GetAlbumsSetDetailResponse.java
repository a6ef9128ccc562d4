/*
 * Returns one UserAlbumsSet in body and a separate others list of the same type; both start null.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbumsSet;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetDetailResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public UserAlbumsSet body;
    public List<UserAlbumsSet> others;
}
