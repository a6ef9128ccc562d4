/*
 * Upload reply that returns a UserAlbumsSet in body, with status defaulting to 200.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.data.BaseResponse;

public class UploadAlbumsSetResponse extends BaseResponse {
    public int status = 200;
    public String msg;
    public UserAlbumsSet body;
}
