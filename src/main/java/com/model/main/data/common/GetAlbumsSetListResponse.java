/*
 * Returns a list of UserAlbumsSet in body; status starts at 200 and msg starts null.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbumsSet;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetListResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public List<UserAlbumsSet> body;
}
