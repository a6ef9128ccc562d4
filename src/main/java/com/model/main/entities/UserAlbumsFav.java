/*
 * One like on an album item as the server returns it: who gave it, when, and the item and set ids.
 */
package com.model.main.entities;

import me.syrabex.data.BaseResponse;

public class UserAlbumsFav extends BaseResponse {
    public Long ID;
    public Long AlbumsRef;
    public Long SetRef;
    public Long FavTime;
    public Long UserID;
    public String FavName;
    public String FavIcon;
    public Integer Vip;
    public String FavRole;
}
