/*
 * Response whose body is untyped Object; status defaults to 200.
 */
package com.model.main.data.business;

import me.syrabex.data.BaseResponse;

public class RemoveAlbumResponse extends BaseResponse {
    public Object body;
    public String msg;
    public int status = 200;
}
