/*
 * Paged request for a user's albums, filtered by the UserAlbums.Type enum.
 */
package com.model.main.data.business;

import com.model.main.entities.UserAlbums;
import me.syrabex.data.BaseResponse;

/**
 * {time, count, UserID, AlbumsType}
 */
public class GetBusinessAlbumsListRequest extends BaseResponse {
    public String token;

    public Long UserID;
    public UserAlbums.Type AlbumsType;
    /**
     * Boxed Long time and Integer count, so either may be null when not sent.
     */
    public Long time;
    public Integer count;
}
