/*
 * Reply with an untyped Object body; status defaults to 200.
 */
package com.model.main.data.model;

import me.syrabex.data.BaseResponse;

public class RemoveAlbumResponse extends BaseResponse
{
    public int status = 200;
    public String msg;
    public Object body;
}
