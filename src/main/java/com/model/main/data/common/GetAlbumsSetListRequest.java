/*
 * List query filtered by UserID and a UserAlbums.Type, paged by setID, time and count; every field
 * is a reference type and can be null.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbums;

import me.syrabex.data.BaseResponse;

public class GetAlbumsSetListRequest extends BaseResponse {
    public String token;
    public Long UserID;
    public UserAlbums.Type AlbumsType;
    public Long setID;
    public Long time;
    public Integer count;
}
