/*
 * Asks for a business user's albums of one type, using time and count values and a token; all
 * fields are nullable.
 */
package com.model.main.data.model;

import com.model.main.entities.UserAlbums;

import me.syrabex.data.BaseResponse;

public class GetBusinessAlbumsListRequest extends BaseResponse
{
    /**
     * 商家ID
     */
    public Long  UserID;
    /**
     * 相册类型
     */
    public UserAlbums.Type AlbumsType;
    /**
     * 获取时间
     */
    public Long time;
    /**
     * 获取条数
     */
    public Integer count;

    public String token;
}
