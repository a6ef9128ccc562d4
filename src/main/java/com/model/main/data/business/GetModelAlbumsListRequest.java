/*
 * Paged request for one user's albums, with a type, set id and myFocus filter plus time and count.
 */
package com.model.main.data.business;

import com.model.main.entities.UserAlbums;
import me.syrabex.data.BaseResponse;

/**
 * {time, count, UserID, Type, setID, myFocus}
 */
public class GetModelAlbumsListRequest extends BaseResponse {
    public String token;

    public Long UserID;
    public UserAlbums.Type Type;
    public Long setID;
    public Integer myFocus;
    public Long time;
    public Integer count;
}
