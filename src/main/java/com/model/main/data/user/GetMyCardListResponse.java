/*
 * Reply whose body is a list of UserAlbums entries, plus a message; status defaults to 200.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetMyCardListResponse extends BaseResponse {
    public int status = 200;
    public List<UserAlbums> body;
    public String msg;
}
