/*
 * Response holding a list of UserAlbums entries; body is null until assigned, and status defaults
 * to 200.
 */
package com.model.main.data.business;

import com.model.main.entities.UserAlbums;
import me.syrabex.data.BaseResponse;

import java.util.List;

public class GetBusinessAlbumsListResponse extends BaseResponse {
    // list
    public List<UserAlbums> body;
    public String msg;
    public int status = 200;
}
