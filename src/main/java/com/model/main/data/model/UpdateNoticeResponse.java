/*
 * Response payload returning a Notice in body, with status preset to 200.
 */
package com.model.main.data.model;

import com.model.main.entities.Notice;

import me.syrabex.data.BaseResponse;

/**
 * 更新通告响应对象
 */
public class UpdateNoticeResponse extends BaseResponse {
    public int status =200;

    public String msg;

    public Notice body;

}
