/*
 * Holds a token and the AlbumsID to delete; a missing ID stays null.
 */
package com.model.main.data.common;

import me.syrabex.data.BaseResponse;

public class DeleteAlbumsRequest extends BaseResponse {
    public String token;
    public Long AlbumsID;
}
