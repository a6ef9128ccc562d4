/*
 * Asks for one model user's albums of a given type, with time, count and setID values; every field
 * is nullable.
 */
package com.model.main.data.guest;

import com.model.main.entities.UserAlbums;

import me.syrabex.data.BaseResponse;

public class GetModelAlbumsListRequest extends BaseResponse
{
    /**
     * 模特ID
     */
    public Long UserID;
    /**
     * 相册类型
     */
    public UserAlbums.Type Type;
    public Long time;
    public Integer count;
    public Long   setID;
}
