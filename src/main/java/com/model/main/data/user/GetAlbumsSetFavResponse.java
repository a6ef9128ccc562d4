/*
 * Reply whose body is a list of UserAlbumsFav entries; status defaults to 200 and the list starts
 * null.
 */
package com.model.main.data.user;

import com.model.main.entities.UserAlbumsFav;

import java.util.List;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetFavResponse extends BaseResponse {
    public int status = 200;
    public List<UserAlbumsFav> body;
    public String msg;
}
