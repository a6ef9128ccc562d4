/*
 * Asks for the caller's own albums of one type, paged by time and count and tied to a token.
 */
package com.model.main.data.model;

import com.model.main.entities.UserAlbums;

import me.syrabex.data.BaseResponse;

public class GetMyAlbumsListRequest extends BaseResponse
{
    /**
     * 相册类型
     */
    public UserAlbums.Type Type;
    public Long time;
    public Integer count;

    public String token;
}
