/*
 * Carries a session token with album and set IDs, all null until set.
 */
package com.model.main.data.user;

import me.syrabex.data.BaseResponse;

public class FavAlbumsSetRequest extends BaseResponse {
    public String token;
    public Long AlbumsID;
    public Long SetID;
}
