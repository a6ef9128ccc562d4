/*
 * Request payload with a token and one ID field.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class RemoveAlbumRequest extends BaseResponse{
    public String token;

    public Long ID;
}
