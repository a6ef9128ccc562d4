/*
 * Same reply shape as UploadAlbumsSetResponse, with a UserAlbumsSet carried in body.
 */
package com.model.main.data.common;

import com.model.main.entities.UserAlbumsSet;

import me.syrabex.data.BaseResponse;

public class UploadVideoResponse extends BaseResponse {
    public int status = 200;//200为成功，其他为失败
    public String msg;   //失败时候的提示
    public UserAlbumsSet body;
}
