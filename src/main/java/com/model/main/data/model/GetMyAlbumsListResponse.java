/*
 * Reply carrying album entities in body; status defaults to 200.
 */
package com.model.main.data.model;

import com.model.main.entities.UserAlbums;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetMyAlbumsListResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public List<UserAlbums> body;
}
